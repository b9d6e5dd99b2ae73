/*
 * Models a paged list in which each PageBreakListDTO gathers, in one flat record, a series of
 * separate id strings, title and content variants with Cn, En and Fr suffixes, price and unit
 * data, location data, int status flags and two small nested value types. No method derives or
 * validates anything. Each getter returns the field as last set and each setter overwrites it, so
 * which fields are filled for a given entry depends entirely on whoever populates it. The outer
 * bean and each nested type implement Serializable, so the whole tree can be written with Java
 * serialization, provided the runtime values in its List and Object fields are serializable too.
 */
package com.normeto.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Same paging shape as MyFeedbackBean but with a different entry type. The counters default to 0
 * and are stored without any range or consistency check.
 */
public class OrderCenterBean implements Serializable {

    private int currentPage;
    private int pageCount;
    private int totalCount;
    /**
     * Stored by reference: getPageBreakList returns this exact list, so adding or removing entries
     * through it changes the bean.
     */
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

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
     * Static nested entry type. Because MyFeedbackBean also declares a PageBreakListDTO, code that
     * uses both in one file needs qualified names.
     */
    public static class PageBreakListDTO implements Serializable {

        /**
         * number is a String rather than a numeric type, so it takes part in no arithmetic with
         * singlePrice or totalPrice here.
         */
        private String number;

        /**
         * Each id below is a separate nullable string, and setting one clears none of the others.
         * An entry may therefore carry several at once, and code reading it must decide which one
         * to use.
         */
        private String businessSolutionsId;
        private String carRentalId;
        private String houseKeepingId;
        private String landDealId;
        private String recruitingInfoId;
        private String recruitingResumeId;
        private String rentingHouseId;
        private String serviceId;

        /**
         * translationType and languageId are plain strings with no link enforced between them.
         */
        private String translationType;
        private String languageId;

        /**
         * verifyTime and modifyTime, like the other time fields, are raw strings; no parsing or
         * ordering is done on them.
         */
        private String verifyTime;
        private String modifyTime;
        private String resumeWorkExp;
        private String resumePath;
        private String auditFailureReason;
        /**
         * stickyTop is an int that defaults to 0 and keeps any value given.
         */
        private int stickyTop;
        private String selectLanguage;

        /**
         * petName, entName and contacts are independent strings; none is derived from another.
         */
        private String petName;
        /**
         * cityId, cityName and areaId are stored separately, so setting an id does not look up or
         * change a name.
         */
        private String cityId;
        private String cityName;
        private String areaId;
        private String entName;
        private String mail;

        /**
         * numberUnitId and numberUnitName are also stored separately; setting the id does not fill
         * the name.
         */
        private String numberUnitId;
        private String numberUnitName;

        /**
         * Null until set. Once set, the getter hands back the same list reference.
         */
        private List<CountryNameAreaIdVOSDTO> countryNameAreaIdVOS;

        /**
         * Null until setOrgMap is called; getOrgMap returns that exact instance.
         */
        private OrgMapDTO orgMap;

        /**
         * singlePrice and totalPrice are doubles that default to 0.0 and are stored independently.
         * totalPrice is not computed from singlePrice, number or the string price, so each must be
         * set explicitly. As binary floating point values, amounts such as 0.1 are not held
         * exactly.
         */
        private double singlePrice;
        private double totalPrice;



        /**
         * accountType is an int that defaults to 0 and accepts any value.
         */
        private int accountType;
        private String avatarPath;
        private String contacts;
        private String createTime;
        /**
         * deleted, isExpired, isModified and status are ints rather than booleans; they default to
         * 0 and accept any value.
         */
        private int deleted;
        /**
         * Declared as Object, so any value can be stored. Serializing the entry succeeds only if
         * the value held here is serializable, and readers must check its type before casting.
         */
        private Object imgList;
        private String imgPath;
        private int isExpired;
        private int isModified;
        /**
         * Same Object typing as imgList, with the same serialization and casting requirements.
         */
        private Object labelList;
        private String moneyUnitFlag;
        private String location;
        /**
         * price is a String, separate from the double singlePrice and totalPrice; no conversion
         * happens between them.
         */
        private String price;
        private String priceFlag;
        /**
         * A Number rather than an int, so it can be null and can hold any numeric subclass.
         * Calling intValue() or similar on it needs a null check first.
         */
        private Number purchasable;
        private String refreshTime;
        private String releaseTime;
        private int status;
        private String tel;
        /**
         * titleCn, titleEn and titleFr are separate fields with no fallback between them, so the
         * getter for a variant that was never set returns null.
         */
        private String titleCn;
        private String titleEn;
        private String titleFr;
        private String unitName;
        private String usedCar;
        private String usedCarId;
        private String userId;
        /**
         * validDay is kept as a string, so no numeric range is enforced on it.
         */
        private String validDay;
        /**
         * moneyUnitId and moneyUnitFlag are independent strings; neither is filled from the other.
         */
        private String moneyUnitId;
        private String countryCityName;
        private String countryName;
        /**
         * tag and tagId are stored separately, and nothing keeps them matching.
         */
        private String tag;
        private String tagId;
        /**
         * contentCn, contentEn and contentFr follow the same pattern as the titles: separate
         * fields with no fallback.
         */
        private String contentCn;
        private String contentEn;
        private String contentFr;
        /**
         * size is a double that defaults to 0.0. sizeUnit is a separate string, and nothing pairs
         * the two.
         */
        private double size;
        private String sizeUnit;

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getTag() {
            return tag;
        }

        public String getTagId() {
            return tagId;
        }

        public String getContentCn() {
            return contentCn;
        }

        public String getContentEn() {
            return contentEn;
        }

        public String getContentFr() {
            return contentFr;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setContentCn(String contentCn) {
            this.contentCn = contentCn;
        }

        public void setContentEn(String contentEn) {
            this.contentEn = contentEn;
        }

        public void setContentFr(String contentFr) {
            this.contentFr = contentFr;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public String getValidDay() {
            return validDay;
        }

        public void setValidDay(String validDay) {
            this.validDay = validDay;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public double getSize() {
            return size;
        }

        public String getSizeUnit() {
            return sizeUnit;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setSizeUnit(String sizeUnit) {
            this.sizeUnit = sizeUnit;
        }

        public void setOrgMap(OrgMapDTO orgMap) {
            this.orgMap = orgMap;
        }

        public OrgMapDTO getOrgMap() {
            return orgMap;
        }

        public double getSinglePrice() {
            return singlePrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setSinglePrice(double singlePrice) {
            this.singlePrice = singlePrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public String getTitleFr() {
            return titleFr;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public void setTitleFr(String titleFr) {
            this.titleFr = titleFr;
        }

        public void setCountryNameAreaIdVOS(List<CountryNameAreaIdVOSDTO> countryNameAreaIdVOS) {
            this.countryNameAreaIdVOS = countryNameAreaIdVOS;
        }

        public List<CountryNameAreaIdVOSDTO> getCountryNameAreaIdVOS() {
            return countryNameAreaIdVOS;
        }

        public void setNumberUnitId(String numberUnitId) {
            this.numberUnitId = numberUnitId;
        }

        public String getNumberUnitId() {
            return numberUnitId;
        }

        public String getNumberUnitName() {
            return numberUnitName;
        }

        public void setNumberUnitName(String numberUnitName) {
            this.numberUnitName = numberUnitName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        public String getResumePath() {
            return resumePath;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getLocation() {
            return location;
        }

        public String getMail() {
            return mail;
        }

        public void setResumePath(String resumePath) {
            this.resumePath = resumePath;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setRentingHouseId(String rentingHouseId) {
            this.rentingHouseId = rentingHouseId;
        }

        public void setLandDealId(String landDealId) {
            this.landDealId = landDealId;
        }

        public void setCarRentalId(String carRentalId) {
            this.carRentalId = carRentalId;
        }

        public void setBusinessSolutionsId(String businessSolutionsId) {
            this.businessSolutionsId = businessSolutionsId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setHouseKeepingId(String houseKeepingId) {
            this.houseKeepingId = houseKeepingId;
        }

        public void setRecruitingResumeId(String recruitingResumeId) {
            this.recruitingResumeId = recruitingResumeId;
        }

        public void setRecruitingInfoId(String recruitingInfoId) {
            this.recruitingInfoId = recruitingInfoId;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getRentingHouseId() {
            return rentingHouseId;
        }

        public String getCarRentalId() {
            return carRentalId;
        }

        public String getBusinessSolutionsId() {
            return businessSolutionsId;
        }

        public String getLandDealId() {
            return landDealId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getRecruitingResumeId() {
            return recruitingResumeId;
        }

        public String getRecruitingInfoId() {
            return recruitingInfoId;
        }

        public String getHouseKeepingId() {
            return houseKeepingId;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getPetName() {
            return petName;
        }

        public String getEntName() {
            return entName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        /**
         * Reads a field declared further down the class. Java lets methods use fields wherever
         * they are declared in the class body.
         */
        public String getUnusedItemId() {
            return unusedItemId;
        }

        public void setUnusedItemId(String unusedItemId) {
            this.unusedItemId = unusedItemId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        /**
         * These two fields sit after the methods that use them. Their placement does not change
         * their behavior, and both default to null.
         */
        private String unusedItemId;
        private String visaServicesId;

        public int getAccountType() {
            return accountType;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public Object getImgList() {
            return imgList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public int getIsModified() {
            return isModified;
        }

        public Object getLabelList() {
            return labelList;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        /**
         * Returns the stored Number, which is null until setPurchasable is called.
         */
        public Number getPurchasable() {
            return purchasable;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUsedCar() {
            return usedCar;
        }

        public String getUsedCarId() {
            return usedCarId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setImgList(Object imgList) {
            this.imgList = imgList;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsModified(int isModified) {
            this.isModified = isModified;
        }

        public void setLabelList(Object labelList) {
            this.labelList = labelList;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setPurchasable(Number purchasable) {
            this.purchasable = purchasable;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUsedCar(String usedCar) {
            this.usedCar = usedCar;
        }

        public void setUsedCarId(String usedCarId) {
            this.usedCarId = usedCarId;
        }



        public String getSelectLanguage() {
            return selectLanguage;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public void setSelectLanguage(String selectLanguage) {
            this.selectLanguage = selectLanguage;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setAuditFailureReason(String auditFailureReason) {
            this.auditFailureReason = auditFailureReason;
        }

        public String getResumeWorkExp() {
            return resumeWorkExp;
        }

        public String getAuditFailureReason() {
            return auditFailureReason;
        }

        public void setResumeWorkExp(String resumeWorkExp) {
            this.resumeWorkExp = resumeWorkExp;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * Static nested pair of name and id strings. It is serializable so it can travel inside
         * countryNameAreaIdVOS when the entry is serialized.
         */
        public static class CountryNameAreaIdVOSDTO implements Serializable{

            private String name;
            private String id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Static nested title and content pair held by orgMap. It implements Serializable because
         * a non-serializable value in orgMap would make serializing the entry fail.
         */
        public static class OrgMapDTO implements Serializable{
            private String title;
            private String content;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
