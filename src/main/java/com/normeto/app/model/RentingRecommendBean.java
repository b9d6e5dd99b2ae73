/*
 * Holds one page of renting rows in resultList. Each row implements MultiItemEntity, and its
 * getItemType returns fieldType, so a multi-type adapter picks the row's layout from that value.
 * Listing fields (rentingHouseId, title, price, labelList) and ad fields (adSource, adType,
 * adSize, adUrl, invokeUrl) share the one row type.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of renting posts.
 */
public class RentingRecommendBean {

    private List<RentingRecommendBean.ResultListDTO> resultList;

    public List<RentingRecommendBean.ResultListDTO> getResultList() {
        return resultList;
    }

    /**
     * Apart from fieldType, every field is read-only here and is null when absent.
     */
    public static class ResultListDTO implements MultiItemEntity {

        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String rentingHouseId;
        private String dataType;
        /**
         * Backs getItemType, so changing it through setFieldType changes the row's layout; it
         * stays 0 until it is filled or set.
         */
        private int fieldType;
        private String adSource;
        private String adType;
        private String title;
        private String content;
        private String price;
        private String moneyUnitFlag;
        private String billingCycle;
        private String imgPath;
        private List<RentingRecommendBean.ResultListDTO.LabelListDTO> labelList;
        private String adSize;
        private String adUrl;

        public String getRentingHouseId() {
            return rentingHouseId;
        }

        public String getDataType() {
            return dataType;
        }

        public int getItemType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getAdType() {
            return adType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getBillingCycle() {
            return billingCycle;
        }

        public String getImgPath() {
            return imgPath;
        }

        public List<RentingRecommendBean.ResultListDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }

        /**
         * A type distinct from RentingDetailsBean's label type, even though both hold only a name,
         * so one cannot stand in for the other.
         */
        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
