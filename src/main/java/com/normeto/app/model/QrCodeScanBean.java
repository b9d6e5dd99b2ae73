/*
 * Mutable holder for two strings from a QR code scan, a plant value and a temporary token, each
 * with a plain get/set pair.
 */
package com.normeto.app.model;

public class QrCodeScanBean {

    private String qrCodePlant;
    private String qrCodeTempToken;

    public String getQrCodePlant() {
        return qrCodePlant;
    }

    public String getQrCodeTempToken() {
        return qrCodeTempToken;
    }

    public void setQrCodePlant(String qrCodePlant) {
        this.qrCodePlant = qrCodePlant;
    }

    public void setQrCodeTempToken(String qrCodeTempToken) {
        this.qrCodeTempToken = qrCodeTempToken;
    }
}
