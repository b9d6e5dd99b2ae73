/*
 * Groups four independent String values, offlinePayeeInfo, outTradeNo, paymentVoucher and
 * paymentRemark, each set and read back without any check.
 */
package com.normeto.app.model;

public class OfflinePayeeInfo {

    /**
     * All four fields are null until set, and no method requires any of them before the others.
     */
    private String offlinePayeeInfo;
    private String outTradeNo;
    private String paymentVoucher;
    private String paymentRemark;

    public String getOfflinePayeeInfo() {
        return offlinePayeeInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setOfflinePayeeInfo(String offlinePayeeInfo) {
        this.offlinePayeeInfo = offlinePayeeInfo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPaymentVoucher() {
        return paymentVoucher;
    }

    public void setPaymentVoucher(String paymentVoucher) {
        this.paymentVoucher = paymentVoucher;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }
}
