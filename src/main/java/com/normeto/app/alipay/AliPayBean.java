/*
 * Holds the server's answer to a pay request: the trade number, a result code with its text, and
 * channel data (the wxmap fields, a string body and a PaypalAndroidVO order). Getters and setters
 * only copy fields. Nothing here checks which part is set, so readers test for null before use.
 */
package com.normeto.app.alipay;

/**
 * A payment order: its trade number, the data the pay SDK needs and the pay result.
 */
public class AliPayBean {

    private String outTradeNo;
    private AliPayBean.WxmapDTO wxmap;
    private String requestToPayResultDesc;
    /**
     * An int, so it reads 0 when never set.
     */
    private int requestToPayResult;
    /**
     * Kept as one opaque string; nothing here parses it.
     */
    private String stringBody;
    /**
     * Null unless the answer carries that order; nothing here creates one.
     */
    private PaypalAndroidVO paypalAndroid;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public AliPayBean.WxmapDTO getWxmap() {
        return wxmap;
    }

    public void setWxmap(AliPayBean.WxmapDTO wxmap) {
        this.wxmap = wxmap;
    }

    public String getRequestToPayResultDesc() {
        return requestToPayResultDesc;
    }

    public void setRequestToPayResultDesc(String requestToPayResultDesc) {
        this.requestToPayResultDesc = requestToPayResultDesc;
    }

    public int getRequestToPayResult() {
        return requestToPayResult;
    }

    public void setRequestToPayResult(int requestToPayResult) {
        this.requestToPayResult = requestToPayResult;
    }

    public String getStringBody() {
        return stringBody;
    }

    public void setStringBody(String stringBody) {
        this.stringBody = stringBody;
    }

    public PaypalAndroidVO getPaypalAndroid() {
        return paypalAndroid;
    }

    public void setPaypalAndroid(PaypalAndroidVO paypalAndroid) {
        this.paypalAndroid = paypalAndroid;
    }

    /**
     * An order made of three strings, total, description and id; the total stays as text, so no
     * float rounding happens here.
     */
    public static class PaypalAndroidVO {

        private String total;
        private String orderDescription;
        private String orderId;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getOrderDescription() {
            return orderDescription;
        }

        public void setOrderDescription(String orderDescription) {
            this.orderDescription = orderDescription;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Seven string fields passed on as received; even the timestamp is text, and sign is only
     * stored here, never computed.
     */
    public static class WxmapDTO {

        private String partnerid;
        private String prepayid;
        /**
         * Named packageX rather than package because package is a Java keyword and cannot be a
         * field name.
         */
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String appid;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }
    }
}
