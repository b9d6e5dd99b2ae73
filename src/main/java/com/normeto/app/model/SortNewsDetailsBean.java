/*
 * Holds one article in two parts. orgMap carries a separate title and content, and resultMap
 * carries the article's displayed fields, its picture list and its ids. Every field is reached
 * only through getters and stays null, or 0 for isFavorite, when not filled. ImgListDTO is the
 * element type of resultMap's imgList.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * One news article with related articles.
 */
public class SortNewsDetailsBean {

    private SortNewsDetailsBean.OrgMapDTO orgMap;
    private SortNewsDetailsBean.ResultMapDTO resultMap;

    public SortNewsDetailsBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public SortNewsDetailsBean.ResultMapDTO getResultMap() {
        return resultMap;
    }

    /**
     * Paired with resultMap's title and content; nothing here copies one into the other.
     */
    public static class OrgMapDTO {

        private String orgTitle;
        private String orgContent;

        public String getOrgTitle() {
            return orgTitle;
        }

        public String getOrgContent() {
            return orgContent;
        }
    }

    public static class ResultMapDTO {

        private String title;
        private String translationType;
        private String languageId;
        /**
         * An int read as is; no range is checked here.
         */
        private int isFavorite;
        /**
         * Stays text; this class does no date parsing.
         */
        private String releaseTime;
        private String content;
        private String infoSourceName;
        private String countryCityName;
        private List<SortNewsDetailsBean.ResultMapDTO.ImgListDTO> imgList;
        private String userId;
        /**
         * Shares its name with the id field on the ResultListDTO news rows.
         */
        private String articlesId;

        public String getTitle() {
            return title;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getLanguageId() {
            return languageId;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getContent() {
            return content;
        }

        public String getInfoSourceName() {
            return infoSourceName;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public List<SortNewsDetailsBean.ResultMapDTO.ImgListDTO> getImgList() {
            return imgList;
        }

        public String getUserId() {
            return userId;
        }

        public String getArticlesId() {
            return articlesId;
        }

        /**
         * Element of imgList, holding one picture path.
         */
        public static class ImgListDTO {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }
    }
}
