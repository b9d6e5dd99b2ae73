/*
 * Holds one renting post in two parts. orgMap carries a title and content kept apart from the
 * title and content in resultMap, and resultMap carries everything else about the listing. Both
 * parts, and every nested list, are reached only through getters. Nothing in this class assigns
 * them, so any part or list that was never filled reads as null, and each int flag reads as 0.
 * ImgListDTO and LabelListDTO exist only as the element types of resultMap's picture and label
 * lists.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * One renting post with its original text.
 */
public class RentingDetailsBean {

    /**
     * Read together with resultMap, which holds its own title and content, so both versions of the
     * text can be shown side by side.
     */
    private RentingDetailsBean.OrgMapDTO orgMap;
    /**
     * Stays null unless it is filled from outside, since no constructor or setter here assigns it;
     * check it before reading its getters.
     */
    private RentingDetailsBean.ResultMapDTO resultMap;

    public RentingDetailsBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public RentingDetailsBean.ResultMapDTO getResultMap() {
        return resultMap;
    }

    /**
     * Only two strings; nothing here copies them to or from resultMap's title and content.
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

    /**
     * Price, floors, room counts and size are all strings, so any arithmetic or sorting on them
     * must parse first and allow for null or non-numeric text.
     */
    public static class ResultMapDTO {

        private String translationType;
        private String mail;
        /**
         * Held as its own string beside mail; nothing in this class derives one from the other.
         */
        private String hideMail;
        private String languageId;
        private String title;
        private String price;
        private String storey;
        private String totalFloor;
        /**
         * Both are raw strings with no mapping in this class, so turning them into a currency or
         * period happens wherever they are read.
         */
        private String moneyUnitFlag;
        private String billingCycle;
        private String bedroomNum;
        private String livingRoom;
        private String bathroomNum;
        private String size;
        private String countryCityName;
        private String location;
        private String petName;
        private String entName;
        private String contacts;
        private String content;
        private String refreshTime;
        /**
         * These five flags are plain ints with no range enforced here, and each is 0 when absent.
         */
        private int isFavorite;
        private int hasMaidsRoom;
        private int hasSecurityRoom;
        private int hasGarden;
        private int hasPool;
        /**
         * Kept apart from phoneList; nothing ties the two lists' lengths or order together.
         */
        private List<String> hidePhoneList;
        private List<RentingDetailsBean.ResultMapDTO.LabelListDTO> labelList;
        /**
         * A single path, separate from the per-picture paths in imgList.
         */
        private String imgPath;
        private String avatarPath;
        private List<RentingDetailsBean.ResultMapDTO.ImgListDTO> imgList;
        /**
         * Shares its name with the id field on RentingRecommendBean's list rows.
         */
        private String rentingHouseId;
        private String userMq;
        private List<String> phoneList;
        private String userId;

        public String getTranslationType() {
            return translationType;
        }

        public String getMail() {
            return mail;
        }

        public String getHideMail() {
            return hideMail;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStorey() {
            return storey;
        }

        public String getTotalFloor() {
            return totalFloor;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getBillingCycle() {
            return billingCycle;
        }

        public String getBedroomNum() {
            return bedroomNum;
        }

        public String getLivingRoom() {
            return livingRoom;
        }

        public String getBathroomNum() {
            return bathroomNum;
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

        public String getContent() {
            return content;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getHasMaidsRoom() {
            return hasMaidsRoom;
        }

        public int getHasSecurityRoom() {
            return hasSecurityRoom;
        }

        public int getHasGarden() {
            return hasGarden;
        }

        public int getHasPool() {
            return hasPool;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public List<RentingDetailsBean.ResultMapDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public List<RentingDetailsBean.ResultMapDTO.ImgListDTO> getImgList() {
            return imgList;
        }

        public String getRentingHouseId() {
            return rentingHouseId;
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
         * Element of imgList, holding one picture path.
         */
        public static class ImgListDTO {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }

        /**
         * Element of labelList; a label is nothing but its name.
         */
        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
