/*
 * Plain data holder for one payment option: identifiers, a display name, separate app and web
 * image paths and a nested configuration object carrying a client id. Each accessor just reads or
 * writes its field, with no validation and no defaults beyond Java's own.
 */
package com.normeto.app.model;

public class PayWayBean {

    private String accessSysCode;
    private String appImgPath;
    private String paymentMoneyUnitId;
    private PaymentWayConfigMapDTO paymentWayConfigMap;
    /**
     * Primitive int, so it reads as 0 when never set rather than null.
     */
    private int paymentWayId;
    private String paymentWayName;
    private String webImgPath;

    public String getAccessSysCode() {
        return accessSysCode;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public String getPaymentMoneyUnitId() {
        return paymentMoneyUnitId;
    }

    /**
     * Null until setPaymentWayConfigMap is called, so a chained read of getClientId needs a null
     * check first.
     */
    public PaymentWayConfigMapDTO getPaymentWayConfigMap() {
        return paymentWayConfigMap;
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

    public void setPaymentMoneyUnitId(String paymentMoneyUnitId) {
        this.paymentMoneyUnitId = paymentMoneyUnitId;
    }

    public void setPaymentWayConfigMap(PaymentWayConfigMapDTO paymentWayConfigMap) {
        this.paymentWayConfigMap = paymentWayConfigMap;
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

    /**
     * Nested static type wrapping a single client id string; it holds no reference to its
     * enclosing bean.
     */
    public static class PaymentWayConfigMapDTO {

        private String clientId;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
