/*
 * Holds the decoded shapes of the car-rental responses: a list page fills resultList with
 * ResultListDTO rows, and a single post fills resultMap together with orgMap, which carries only a
 * title and content. None of the outer or nested types has a constructor or setter for its data
 * fields, so every value stays null or zero until the private fields are set reflectively, as a
 * JSON mapper does. The one mutable value is a row's fieldType, which is also the view type that
 * row reports to a multi-type list adapter. Prices, flags and times stay as strings or ints
 * exactly as received, and nothing here parses or checks them.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of car-rental posts (resultList), or one post with its original text (resultMap, orgMap).
 */
public class CarRentalBean {

    /**
     * Stays null, not empty, when the field is absent, because nothing here initialises it.
     */
    private List<CarRentalBean.ResultListDTO> resultList;
    /**
     * orgMap and resultMap are independent objects: resultMap's title and content are not derived
     * from orgTitle or orgContent, and either object may be null while the other is set.
     */
    private CarRentalBean.OrgMapDTO orgMap;
    private CarRentalBean.ResultMapDTO resultMap;

    public List<CarRentalBean.ResultListDTO> getResultList() {
        return resultList;
    }

    public CarRentalBean.OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public CarRentalBean.ResultMapDTO getResultMap() {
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
     * A row of the list page; through MultiItemEntity, its getItemType result picks the layout in
     * a multi-type BaseRecyclerViewAdapterHelper adapter.
     */
    public static class ResultListDTO implements MultiItemEntity {

        private String invokeUrl;

        public String getInvokeUrl() {
            return invokeUrl;
        }

        private String carRentalId;
        private String dataType;
        /**
         * Read back through getItemType rather than a getFieldType, so the value the response
         * sends here becomes the adapter's view type; an absent field gives 0.
         */
        private int fieldType;
        private String adSource;
        private String adType;
        private String title;
        /**
         * The price is text as received; moneyUnitFlag and billingCycle sit in their own fields,
         * and nothing here joins or parses them.
         */
        private String totalPrice;
        private String moneyUnitFlag;
        private String billingCycle;
        private String imgPath;
        /**
         * Uses ResultListDTO.LabelListDTO, which is a different type from
         * ResultMapDTO.LabelListDTO even though both hold only a name, so labels can't be assigned
         * from one list to the other.
         */
        private List<CarRentalBean.ResultListDTO.LabelListDTO> labelList;
        private String adSize;
        private String adUrl;

        public String getCarRentalId() {
            return carRentalId;
        }

        public String getDataType() {
            return dataType;
        }

        public int getItemType() {
            return fieldType;
        }

        /**
         * The only setter in the row type, so a caller can reassign a row's view type after
         * decoding without touching its other fields. For example, a row decoded with fieldType 0
         * reports 0 until setFieldType(2) is called, and then reports 2 to the adapter.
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

        public String getTotalPrice() {
            return totalPrice;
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

        public List<CarRentalBean.ResultListDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * The full post; unlike a row, it implements no adapter interface and has no setters, so a
     * change such as a new isFavorite value has to be kept outside this object.
     */
    public static class ResultMapDTO {

        private String translationType;
        private String mail;
        private String hideMail;
        private String languageId;
        private String title;
        private String totalPrice;
        private String moneyUnitFlag;
        private String billingCycle;
        private String countryCityName;
        private String energy;
        private String location;
        private String petName;
        private String entName;
        private String contacts;
        private String content;
        private String refreshTime;
        /**
         * isFavorite and the has-prefixed flags are ints, not booleans, and read 0 when the field
         * is missing from the response.
         */
        private int isFavorite;
        private String brand;
        private int hasDriver;
        private int hasFuelCosts;
        private int hasTolls;
        /**
         * hidePhoneList and phoneList, like hideMail and mail, are separate fields, and no getter
         * here computes one from the other.
         */
        private List<String> hidePhoneList;
        private List<CarRentalBean.ResultMapDTO.LabelListDTO> labelList;
        private String imgPath;
        private String avatarPath;
        private List<CarRentalBean.ResultMapDTO.ImgListDTO> imgList;
        private String carRentalId;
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

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getBillingCycle() {
            return billingCycle;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getEnergy() {
            return energy;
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

        public String getBrand() {
            return brand;
        }

        public int getHasDriver() {
            return hasDriver;
        }

        public int getHasFuelCosts() {
            return hasFuelCosts;
        }

        public int getHasTolls() {
            return hasTolls;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public List<CarRentalBean.ResultMapDTO.LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public List<CarRentalBean.ResultMapDTO.ImgListDTO> getImgList() {
            return imgList;
        }

        public String getCarRentalId() {
            return carRentalId;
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

        public static class ImgListDTO {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }

        public static class LabelListDTO {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
