/*
 * Holds one int code that reads 0 until setValidCode is called.
 */
package com.normeto.app.model;

public class MobileCodeBean {
    private int validCode;

    public int getValidCode() {
        return validCode;
    }

    public void setValidCode(int validCode) {
        this.validCode = validCode;
    }
}
