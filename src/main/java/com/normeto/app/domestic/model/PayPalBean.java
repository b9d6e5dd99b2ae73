/*
 * Carries one boolean verification result, which stays false until setVerifyResult is called.
 */
package com.normeto.app.domestic.model;

public class PayPalBean {
    private boolean verifyResult;

    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }
}
