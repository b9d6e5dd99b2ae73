/*
 * Holds a received card message as a type string plus a nested service-info object with text, an
 * image path, an invoke URL and price text. The accessors only store and return values.
 */
package com.normeto.app.model;

public class ReceiverCardMsgBean {

    private String serviceInfoType;
    /**
     * Null until setServiceInfoVo runs, so reads of its fields need a null check.
     */
    private ServiceInfoVoDTO serviceInfoVo;

    public String getServiceInfoType() {
        return serviceInfoType;
    }

    public ServiceInfoVoDTO getServiceInfoVo() {
        return serviceInfoVo;
    }

    public void setServiceInfoType(String serviceInfoType) {
        this.serviceInfoType = serviceInfoType;
    }

    public void setServiceInfoVo(ServiceInfoVoDTO serviceInfoVo) {
        this.serviceInfoVo = serviceInfoVo;
    }

    public static class ServiceInfoVoDTO {

        private String content;
        private String imgPath;
        /**
         * Stored as a raw string; nothing here checks that it is a well-formed URL.
         */
        private String invokeUrl;
        /**
         * Price is kept as display text, so no numeric parsing or currency handling happens here.
         */
        private String priceDisplay;
        private String title;

        public String getContent() {
            return content;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getInvokeUrl() {
            return invokeUrl;
        }

        public String getPriceDisplay() {
            return priceDisplay;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setInvokeUrl(String invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public void setPriceDisplay(String priceDisplay) {
            this.priceDisplay = priceDisplay;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
