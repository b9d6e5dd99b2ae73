/*
 * Maps a page of discover feed rows; each row is a MultiItemEntity whose getItemType returns
 * fieldType, so a multi-type adapter picks the row's layout from that value. Rows mix post fields
 * with ad fields and the invokeUrl and invokeUrlType strings. The only setters are for the view
 * type, the like flag, the comment count and the like count, so the feed can update a row in
 * place.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of discover posts.
 */
public class FindRecommendBean {

    private List<FindRecommendBean.ResultListDTO> resultList;

    public List<FindRecommendBean.ResultListDTO> getResultList() {
        return resultList;
    }

    public static class ResultListDTO implements MultiItemEntity {

        private String invokeUrlType;

        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String adSource;
        /**
         * fieldType reads 0 when absent; after setFieldType(3), the row reports 3 as its item
         * type.
         */
        private int fieldType;
        private String adType;
        private String discoverId;
        private String dataType;
        /**
         * The flag and count setters are independent: changing isKudos does not change kudosNum,
         * and commentNum can be raised, for example from 4 to 5, without reloading the row.
         */
        private int isKudos;
        private int commentNum;
        private int kudosNum;
        private String adSize;
        private String adUrl;
        private String avatarPath;
        private String releaseTime;
        private String petName;
        private String countryName;
        private String title;
        private List<FileListDTO> fileList;

        public String getAdSource() {
            return adSource;
        }

        public int getItemType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        public String getAdType() {
            return adType;
        }

        public String getDiscoverId() {
            return discoverId;
        }

        public String getDataType() {
            return dataType;
        }

        public int getIsKudos() {
            return isKudos;
        }

        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getKudosNum() {
            return kudosNum;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getPetName() {
            return petName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getTitle() {
            return title;
        }

        public List<FileListDTO> getFileList() {
            return fileList;
        }

        /**
         * A feed row's attachment with only annexType and imgPath and no cover path; it is a
         * distinct type from FindDetailsBean's FileListDTO.
         */
        public static class FileListDTO {

            private String annexType;

            public String getAnnexType() {
                return annexType;
            }

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }
    }

}
