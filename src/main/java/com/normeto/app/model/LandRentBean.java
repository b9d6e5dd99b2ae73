/*
 * Carries one parsed page of land posts: a total count, plus rows that may be posts or ads. Each
 * row picks its list layout through MultiItemEntity. Fields have no setters except fieldType, and
 * they stay null when absent.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of land posts.
 */
public class LandRentBean {

    /**
     * A string, so parse it before comparing it with the number of rows loaded.
     */
    private String totalCount;
    private List<LandRentBean.ResultListDTO> resultList;

    public String getTotalCount() {
        return totalCount;
    }

    public List<LandRentBean.ResultListDTO> getResultList() {
        return resultList;
    }

    /**
     * One class serves both post rows and ad rows, as the ad fields below show.
     */
    public static class ResultListDTO implements MultiItemEntity {

        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String landDealId;
        private String dataType;
        private int fieldType;
        private String adSource;
        private String adType;
        private String title;
        private String content;
        private String totalPrice;
        private String moneyUnitFlag;
        private String imgPath;
        private String adSize;
        private String adUrl;

        public String getLandDealId() {
            return landDealId;
        }

        public String getDataType() {
            return dataType;
        }

        /**
         * Hands fieldType to the adapter as the row's layout type; it is 0 when the input had
         * none.
         */
        public int getItemType() {
            return fieldType;
        }

        /**
         * Lets a caller change the layout type after parsing.
         */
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

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }
}
