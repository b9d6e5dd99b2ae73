/*
 * Carries a parsed response about second-hand goods in one of two shapes: a list of result rows
 * for a page, or a single item's fields in resultMap with a separate title and content in orgMap.
 * Every field is private, and fieldType is the only one with a setter, so values come only from
 * something that writes private fields directly, such as a JSON parser, and stay read-only
 * afterwards. The row type implements the adapter library's MultiItemEntity, so a list adapter can
 * pick a layout for each row from getItemType. Any part missing from the input is left null, so
 * readers check each part before use.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of second-hand goods, or one item with its original text.
 */
public class IdleFilterBean {

    /**
     * Rows of a page; each row may be a goods item or an ad. Null when the input had no list.
     */
    private List<IdleFilterBean.ResultListDTO> resultList;
    /**
     * Title and content kept apart from resultMap's own title and content; both pairs are carried
     * as received.
     */
    private IdleFilterBean.OrgMapDTO orgMap;
    private IdleFilterBean.ResultMapDTO resultMap;

    public List<IdleFilterBean.ResultListDTO> getResultList() {
        return resultList;
    }

    public IdleFilterBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public IdleFilterBean.ResultMapDTO getResultMap() {
        return resultMap;
    }

    /**
     * Two strings only; with no setters, an instance built with new keeps both null.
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
     * One list row. It carries the ad fields (adSource, adType, adSize, adUrl) in the same object
     * as the goods fields, so rows of either kind use this one class.
     */
    public static class ResultListDTO implements MultiItemEntity {

        /**
         * Declared apart from the other fields, but filled and read the same way.
         */
        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String unusedItemId;
        private String moneyUnitFlag;
        private String dataType;
        /**
         * Drives getItemType. Because it is an int, a row whose input lacks it reads as 0.
         */
        private int fieldType;
        private String adSource;
        private String adType;
        private String title;
        private String content;
        /**
         * Kept as text; parse it before any arithmetic, and expect null when it is absent.
         */
        private String price;
        private String imgPath;
        /**
         * An int flag; absent input leaves it at 0.
         */
        private int purchasable;
        private String adSize;
        private String adUrl;

        public String getUnusedItemId() {
            return unusedItemId;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getDataType() {
            return dataType;
        }

        /**
         * Required by MultiItemEntity: the adapter calls it to choose this row's layout. It
         * returns fieldType unchanged, so the value must match a type the adapter has registered.
         */
        public int getItemType() {
            return fieldType;
        }

        /**
         * The row's only setter, so a caller can change which layout the adapter picks after
         * parsing.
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

        public String getPrice() {
            return price;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getPurchasable() {
            return purchasable;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }

    /**
     * All fields of one item for a detail view, with no setters and no derived values.
     */
    public static class ResultMapDTO {

        private int purchasable;
        private String mail;
        private String hideMail;
        private String translationType;
        private String languageId;
        private String title;
        private String price;
        private String number;
        private String numberUnitName;
        private String qualityName;
        private String moneyUnitFlag;
        private String countryCityName;
        private String tradingLocation;
        private String petName;
        private String entName;
        private String contacts;
        private String content;
        private String refreshTime;
        /**
         * An int, so it reads 0 both when the input says 0 and when the field is missing.
         */
        private int isFavorite;
        /**
         * Two phone lists are kept side by side; nothing here links them, so their lengths and
         * order need not match.
         */
        private List<String> hidePhoneList;
        /**
         * Null when absent, as with every list here; an empty input array gives an empty list
         * instead.
         */
        private List<IdleFilterBean.ResultMapDTO.LabelListDTO> labelList;
        private String imgPath;
        private String avatarPath;
        /**
         * Pictures as a list of one-field objects, separate from the single imgPath string.
         */
        private List<IdleFilterBean.ResultMapDTO.ImgListDTO> imgList;
        private String unusedItemId;
        private String userMq;
        private List<String> phoneList;
        private String userId;

        public int getPurchasable() {
            return purchasable;
        }

        public String getMail() {
            return mail;
        }

        public String getHideMail() {
            return hideMail;
        }

        public String getTranslationType() {
            return translationType;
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

        public String getNumber() {
            return number;
        }

        public String getNumberUnitName() {
            return numberUnitName;
        }

        public String getQualityName() {
            return qualityName;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getTradingLocation() {
            return tradingLocation;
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

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public List<IdleFilterBean.ResultMapDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public List<IdleFilterBean.ResultMapDTO.ImgListDTO> getImgList() {
            return imgList;
        }

        public String getUnusedItemId() {
            return unusedItemId;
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
         * A wrapper holding one picture path.
         */
        public static class ImgListDTO {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }

        /**
         * A wrapper holding one label name.
         */
        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
