/*
 * Describes one payment method with its numeric id, display name, an access code string and
 * separate image paths for app and web use. It only stores values: paymentWayId reads 0 and the
 * strings read null until set, and nothing here checks or loads the paths.
 */
package com.normeto.app.domestic.model;

public class PayWayBean {

    private String accessSysCode;
    private String appImgPath;
    private int paymentWayId;
    private String paymentWayName;
    private String webImgPath;

    public String getAccessSysCode() {
        return accessSysCode;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public int getPaymentWayId() {
        return paymentWayId;
    }

    public String getPaymentWayName() {
        return paymentWayName;
    }

    public String getWebImgPath() {
        return webImgPath;
    }

    public void setAccessSysCode(String accessSysCode) {
        this.accessSysCode = accessSysCode;
    }

    public void setAppImgPath(String appImgPath) {
        this.appImgPath = appImgPath;
    }

    public void setPaymentWayId(int paymentWayId) {
        this.paymentWayId = paymentWayId;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.paymentWayName = paymentWayName;
    }

    public void setWebImgPath(String webImgPath) {
        this.webImgPath = webImgPath;
    }
}
