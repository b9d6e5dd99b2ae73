/*
 * Carries one parsed land post: resultMap holds its fields, and orgMap holds a separate title and
 * content. All fields are private with no setters, so they stay as received, and any part missing
 * from the input is null. Prices, size and times are strings, so callers parse them before
 * comparing or computing.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * One land post with its original text and similar posts.
 */
public class LandDetailBean {

    /**
     * May be null when the input has no orgMap; check it before reading its title or content.
     */
    private LandDetailBean.OrgMapDTO orgMap;
    private LandDetailBean.ResultMapDTO resultMap;

    public LandDetailBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public LandDetailBean.ResultMapDTO getResultMap() {
        return resultMap;
    }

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

    /**
     * Every field of the post as received. Nothing here is computed, so totalPrice is not derived
     * from singlePrice and size.
     */
    public static class ResultMapDTO {

        private String translationType;
        private String languageId;
        private String title;
        /**
         * Amounts kept as text. Parse them before comparing, because as strings "900" sorts after
         * "1200".
         */
        private String totalPrice;
        private String singlePrice;
        /**
         * sizeUnit and moneyUnitFlag travel beside the numbers they qualify and are never joined
         * with them here.
         */
        private String sizeUnit;
        private String moneyUnitFlag;
        private String size;
        private String countryCityName;
        private String location;
        private String petName;
        private String entName;
        private String contacts;
        private String mail;
        private String hideMail;
        private String content;
        private String refreshTime;
        /**
         * An int, so it reads 0 both when the input says so and when the field is absent.
         */
        private int isFavorite;
        /**
         * Held beside phoneList; no link between the two lists is kept here.
         */
        private List<String> hidePhoneList;
        private String imgPath;
        private String avatarPath;
        /**
         * Pictures as one-field wrappers, separate from the single imgPath string.
         */
        private List<LandDetailBean.ResultMapDTO.ImgListDTO> imgList;
        /**
         * The post's identifier as a string; null if the input lacked it.
         */
        private String landDealId;
        private String userMq;
        private List<String> phoneList;
        private String userId;

        public String getTranslationType() {
            return translationType;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getSizeUnit() {
            return sizeUnit;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getSize() {
            return size;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getLocation() {
            return location;
        }

        public String getPetName() {
            return petName;
        }

        public String getEntName() {
            return entName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMail() {
            return mail;
        }

        public String getHideMail() {
            return hideMail;
        }

        public String getContent() {
            return content;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public List<LandDetailBean.ResultMapDTO.ImgListDTO> getImgList() {
            return imgList;
        }

        public String getLandDealId() {
            return landDealId;
        }

        public String getUserMq() {
            return userMq;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Holds one picture path; an instance built with new has a null path.
         */
        public static class ImgListDTO {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }
    }
}
