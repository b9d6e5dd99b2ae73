/*
 * Holds the shipment details of one delivery as plain values: each setter stores its argument
 * unchanged and each getter returns what was last stored, with no checks, parsing or derived
 * fields. Times stay strings, so any date handling happens in the caller.
 */
package com.normeto.app.model;

public class IdleDetailLogisticsBean {

    private String deliveryOrderId;

    private String deliveryOrder;
    private String deliveryCompanyName;
    private String sendTime;
    /**
     * Typed as Number rather than a primitive, so it starts null and can hold any numeric
     * subclass; callers need a null check and a call such as intValue() before comparing it.
     */
    private Number bussiOrderStatus;
    private String deliveryCompanyImg;
    private String receiptTime;

    public void setDeliveryOrderId(String deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }


    public void setDeliveryOrder(String deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public void setDeliveryCompanyName(String deliveryCompanyName) {
        this.deliveryCompanyName = deliveryCompanyName;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setBussiOrderStatus(Number bussiOrderStatus) {
        this.bussiOrderStatus = bussiOrderStatus;
    }

    public void setDeliveryCompanyImg(String deliveryCompanyImg) {
        this.deliveryCompanyImg = deliveryCompanyImg;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getDeliveryOrderId() {
        return deliveryOrderId;
    }


    public String getDeliveryOrder() {
        return deliveryOrder;
    }

    public String getDeliveryCompanyName() {
        return deliveryCompanyName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Number getBussiOrderStatus() {
        return bussiOrderStatus;
    }

    public String getDeliveryCompanyImg() {
        return deliveryCompanyImg;
    }

    public String getReceiptTime() {
        return receiptTime;
    }
}
