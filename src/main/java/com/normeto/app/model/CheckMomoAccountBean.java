/*
 * Holds the response to a wallet activation: an int result, an error description and a party id.
 * activeResult reads as 0 when never set, and the strings read as null.
 */
package com.normeto.app.model;

/**
 * 激活momo钱包
 */
public class CheckMomoAccountBean {

    private int activeResult;
    private String errorDesc;
    private String partyId;

    public int getActiveResult() {
        return activeResult;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setActiveResult(int activeResult) {
        this.activeResult = activeResult;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }
}
