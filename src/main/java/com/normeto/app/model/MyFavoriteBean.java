/*
 * Holds one page of entries: the outer object carries the page counters and the entry list, and
 * each entry, a PageBreakListDTO, is a flat record of many optional fields plus nested image,
 * label and name-group types. Values go in only through setters and come out unchanged through
 * matching getters. No method computes, validates or cross-checks anything, so any rule about
 * which fields an entry fills lives outside these classes. Entries implement MultiItemEntity so a
 * multi-type list adapter can ask each one for its view type.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The page wrapper keeps currentPage, pageCount and totalCount as independent ints that default to
 * 0. Nothing here checks that currentPage lies within pageCount or that the list size matches
 * totalCount.
 */
public class MyFavoriteBean {

    private int currentPage;
    /**
     * Stays null until setPageBreakList is called, so callers that iterate it must check for null
     * first. The setter stores the caller's list reference, so later changes to that list show
     * through the getter.
     */
    private List<PageBreakListDTO> pageBreakList;
    private int pageCount;
    private int totalCount;

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored reference itself, so callers can add or remove entries in place.
     */
    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One entry in the page, with text and contact fields, many separate id strings, int flags,
     * doubles and nested lists. This class requires none of them. Every String and Number field is
     * null and every int or double is 0 until set, so a reader cannot tell an unset numeric field
     * from a real zero.
     */
    public static class PageBreakListDTO implements MultiItemEntity {

        /**
         * articlesId, rentingHouseId, carRentalId and the other id strings are independent fields.
         * Nothing enforces that exactly one, or any, of them is filled for a given entry.
         */
        private String articlesId;
        private String title;
        private String content;
        private String coverImg;
        private String imgPath;
        private String mail;
        private String petName;
        private String languageId;
        private String tel;
        private String contacts;
        private String location;
        private String createTime;
        /**
         * deleted, status, isExpired, stickyTop and accountType are int flags with no range check.
         * An absent value reads as 0, the same as an explicit 0.
         */
        private int deleted;
        /**
         * expectSalary and price are kept as Strings, while totalPrice, singlePrice and the salary
         * range are doubles. No method converts between the two forms, so callers comparing the
         * String values numerically must parse them and handle null or non-numeric text.
         */
        private String expectSalary;
        private String moneyUnitFlag;
        private String countryName;
        private String moneyUnitId;
        private String areaId;
        private String verifyTime;
        private String sizeUnit;
        private String cityName;
        private int status;
        private String modifyTime;
        private String rentingHouseId;

        private int accountType;
        private String avatarPath;
        private String countryCityName;
        /**
         * isDelivery is a String rather than a boolean, so its getter returns whatever text was
         * set, or null.
         */
        private String isDelivery;
        private String price;
        private String refreshTime;
        private String priceFlag;
        private String infoSourceName;
        private int stickyTop;
        private String tag;
        private String userId;
        private String businessSolutionsId;
        private String carRentalId;
        private String usedCarId;
        private String purchaseId;
        private String visaServicesId;
        private String translationType;
        private String unusedItemId;
        private int isExpired;
        private String releaseTime;
        private String recruitingInfoId;

        private String tagId;

        /**
         * degreeName, workExpName and billingCycleName here are separate from the fields of the
         * same names inside OrgMapDTO. Nothing copies values between the two, so code that reads
         * one place will not see values set only in the other.
         */
        private String degreeName;
        private String workExpName;

        private String billingCycleName;
        private String houseKeepingId;
        private String validDay;

        /**
         * These three doubles default to 0.0. No method derives one from another, so totalPrice is
         * not recomputed when singlePrice or size changes.
         */
        private double totalPrice;
        private double size;
        private double singlePrice;

        /**
         * Typed as Number, so it may hold an Integer, Long, Double or another subclass. Callers
         * must null-check it and choose intValue() or doubleValue(); for example, a Double of 7.5
         * read with intValue() gives 7.
         */
        private Number validDayNum;
        /**
         * A plain boolean held on this object and not tied to any other field. It is false until
         * setSelect(true) is called.
         */
        private boolean isSelect;
        private List<ImgListDTO> imgList;
        /**
         * Unlike imgList and orgMap, labelList starts as an empty ArrayList. getLabelList
         * therefore returns a non-null list unless setLabelList(null) has been called.
         */
        private List<LabelListDTO> labelList = new ArrayList<>();
        private OrgMapDTO orgMap;

        public String getArticlesId() {
            return articlesId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getMail() {
            return mail;
        }

        public String getPetName() {
            return petName;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getTel() {
            return tel;
        }

        public String getContacts() {
            return contacts;
        }

        public String getLocation() {
            return location;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getExpectSalary() {
            return expectSalary;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public String getSizeUnit() {
            return sizeUnit;
        }

        public String getCityName() {
            return cityName;
        }


        /**
         * Setters assign the value as given, with no trimming or validation, and passing null
         * clears the field.
         */
        public void setArticlesId(String articlesId) {
            this.articlesId = articlesId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setExpectSalary(String expectSalary) {
            this.expectSalary = expectSalary;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }


        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setSizeUnit(String sizeUnit) {
            this.sizeUnit = sizeUnit;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }


        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }


        public String getBusinessSolutionsId() {
            return businessSolutionsId;
        }

        public void setBusinessSolutionsId(String businessSolutionsId) {
            this.businessSolutionsId = businessSolutionsId;
        }

        public String getCarRentalId() {
            return carRentalId;
        }

        public void setCarRentalId(String carRentalId) {
            this.carRentalId = carRentalId;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public String getUsedCarId() {
            return usedCarId;
        }

        public void setUsedCarId(String usedCarId) {
            this.usedCarId = usedCarId;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getIsDelivery() {
            return isDelivery;
        }

        public void setIsDelivery(String isDelivery) {
            this.isDelivery = isDelivery;
        }

        public String getHouseKeepingId() {
            return houseKeepingId;
        }

        public void setHouseKeepingId(String houseKeepingId) {
            this.houseKeepingId = houseKeepingId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVisaServicesId() {
            return visaServicesId;
        }

        public void setVisaServicesId(String visaServicesId) {
            this.visaServicesId = visaServicesId;
        }

        public String getTranslationType() {
            return translationType;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public String getUnusedItemId() {
            return unusedItemId;
        }

        public void setUnusedItemId(String unusedItemId) {
            this.unusedItemId = unusedItemId;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public String getRentingHouseId() {

            return rentingHouseId;
        }

        public void setRentingHouseId(String rentingHouseId) {
            this.rentingHouseId = rentingHouseId;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getRecruitingInfoId() {
            return recruitingInfoId;
        }

        public void setRecruitingInfoId(String recruitingInfoId) {
            this.recruitingInfoId = recruitingInfoId;
        }

        public String getInfoSourceName() {
            return infoSourceName;
        }

        public void setInfoSourceName(String infoSourceName) {
            this.infoSourceName = infoSourceName;
        }


        /**
         * Always returns 0, so every entry reports the same view type to a multi-type adapter. All
         * rows are therefore bound with whatever layout the adapter maps to type 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }


        /**
         * Returns null when no value was set; calling intValue() or doubleValue() on that result
         * throws NullPointerException.
         */
        public Number getValidDayNum() {
            return validDayNum;
        }

        public void setValidDayNum(Number validDayNum) {
            this.validDayNum = validDayNum;
        }


        /**
         * This getter and setSelect follow the boolean accessor pattern, so JavaBeans
         * introspection sees a property named select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Stores the caller's list as is. Null is accepted and makes getImgList return null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        /**
         * Returns the stored list itself, so adding to it changes this entry's labels directly.
         */
        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        /**
         * A separate holder for four name strings, all null until set. Its field is spelled
         * billingCyCleName, unlike the outer billingCycleName, so name-based mapping treats the
         * two as different keys.
         */
        public static class OrgMapDTO {
            /**
             * degreeName :
             * title : 美容护理
             * workExpName : 无工作经验
             * billingCyCleName : 小时
             */

            private String degreeName;
            private String title;
            private String workExpName;
            private String billingCyCleName;

            public String getDegreeName() {
                return degreeName;
            }

            public String getTitle() {
                return title;
            }

            public String getWorkExpName() {
                return workExpName;
            }

            public String getBillingCyCleName() {
                return billingCyCleName;
            }

            public void setDegreeName(String degreeName) {
                this.degreeName = degreeName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWorkExpName(String workExpName) {
                this.workExpName = workExpName;
            }

            public void setBillingCyCleName(String billingCyCleName) {
                this.billingCyCleName = billingCyCleName;
            }
        }
        /**
         * Returns null until setOrgMap is called, because orgMap has no initial value.
         */
        public OrgMapDTO getOrgMap() {
            return orgMap;
        }

        public void setOrgMap(OrgMapDTO orgMap) {
            this.orgMap = orgMap;
        }
        /**
         * An image path paired with a sort value that defaults to 0. Nothing in these classes
         * orders imgList by sort, so callers that need ordering must sort the list themselves.
         */
        public static class ImgListDTO {

            private String imgPath;
            private int sort;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }


        /**
         * A label with an int id, which is 0 when unset, and a name. The class defines no equals
         * or hashCode, so list operations such as contains or remove match only the same object,
         * not an equal id.
         */
        public static class LabelListDTO {


            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Returns 0.0 when never set, which cannot be told apart from a real zero total.
         */
        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public double getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(double singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getValidDay() {
            return validDay;
        }

        public void setValidDay(String validDay) {
            this.validDay = validDay;
        }

        /**
         * These fields come after many methods but belong to the same entry and follow the same
         * defaults: the Strings and number are null and the doubles are 0.0.
         */
        private String entName;
        private String landDealId;
        private String esInfoId;
        /**
         * Another Number field, so the same null check and choice of intValue() or doubleValue()
         * as for validDayNum applies.
         */
        private Number number;
        private String recruitingResumeId;
        private String positionName;
        /**
         * salaryRangeMax and salaryRangeMin are independent. No check keeps min at or below max,
         * so a pair such as min 8000.0 and max 5000.0 is stored unchanged.
         */
        private double salaryRangeMax;
        private double salaryRangeMin;

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        /**
         * Returns 0 both when stickyTop was never set and when it was set to 0.
         */
        public int getStickyTop() {
            return stickyTop;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public String getLandDealId() {
            return landDealId;
        }

        public void setLandDealId(String landDealId) {
            this.landDealId = landDealId;
        }

        public String getEsInfoId() {
            return esInfoId;
        }

        public void setEsInfoId(String esInfoId) {
            this.esInfoId = esInfoId;
        }

        public Number getNumber() {
            return number;
        }

        public void setNumber(Number number) {
            this.number = number;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public String getRecruitingResumeId() {
            return recruitingResumeId;
        }

        public void setRecruitingResumeId(String recruitingResumeId) {
            this.recruitingResumeId = recruitingResumeId;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public double getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public void setSalaryRangeMax(double salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public double getSalaryRangeMin() {
            return salaryRangeMin;
        }

        public void setSalaryRangeMin(double salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
        }
    }
}
