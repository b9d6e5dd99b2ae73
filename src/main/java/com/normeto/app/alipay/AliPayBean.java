package com.normeto.app.alipay;

/**
 * A payment order: its trade number, the data the pay SDK needs and the pay result.
 */
public class AliPayBean {

    private String outTradeNo;
    private AliPayBean.WxmapDTO wxmap;
    private String requestToPayResultDesc;
    private int requestToPayResult;
    private String stringBody;
    private PaypalAndroidVO paypalAndroid;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public AliPayBean.WxmapDTO getWxmap() {
        return wxmap;
    }

    public String getRequestToPayResultDesc() {
        return requestToPayResultDesc;
    }

    public int getRequestToPayResult() {
        return requestToPayResult;
    }

    public String getStringBody() {
        return stringBody;
    }

    public PaypalAndroidVO getPaypalAndroid() {
        return paypalAndroid;
    }

    public static class PaypalAndroidVO {

        private String total;
        private String orderDescription;
        private String orderId;

        public String getTotal() {
            return total;
        }

        public String getOrderDescription() {
            return orderDescription;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    public static class WxmapDTO {

        private String partnerid;
        private String prepayid;
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String appid;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getAppid() {
            return appid;
        }
    }
}
