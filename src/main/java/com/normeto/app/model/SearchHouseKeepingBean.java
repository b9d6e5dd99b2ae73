/*
 * Holds one page of housekeeping rows in resultList. Each row implements MultiItemEntity, and
 * getItemType returns fieldType, so that value chooses the row's layout in a multi-type adapter.
 * Listing fields (houseKeepingId, title, imgPath, labelList) and ad fields (adSource, adType,
 * adSize, adUrl, invokeUrl) share one row type. Every field except fieldType is read-only here and
 * is null when absent.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of housekeeping posts, or one post with its original text.
 */
public class SearchHouseKeepingBean {

    private List<SearchHouseKeepingBean.ResultListDTO> resultList;

    public List<SearchHouseKeepingBean.ResultListDTO> getResultList() {
        return resultList;
    }

    public static class ResultListDTO implements MultiItemEntity {

        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String houseKeepingId;
        private String dataType;
        /**
         * 0 when never filled; setFieldType can override it at any time, which changes the layout
         * the row is drawn with.
         */
        private int fieldType;
        private String adSource;
        private String adType;
        private String adSize;
        private String adUrl;
        private String title;
        private String imgPath;
        private List<SearchHouseKeepingBean.ResultListDTO.LabelListDTO> labelList;

        public String getHouseKeepingId() {
            return houseKeepingId;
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

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public List<SearchHouseKeepingBean.ResultListDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        /**
         * Element of labelList; each label is only its name.
         */
        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
