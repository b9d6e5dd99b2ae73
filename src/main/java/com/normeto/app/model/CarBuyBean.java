/*
 * Holds a paged result: three int counters, a list of ResultListDTO entries, one ResultMapDTO
 * record and an OrgMapDTO pair of strings, all in mutable fields. Every getter returns its field
 * and every setter overwrites it. Nothing is computed, validated or copied, so a list handed in or
 * out is the same object the bean keeps. ResultListDTO is the only type that does more than store
 * data: it implements the adapter library's MultiItemEntity, and its getItemType reports fieldType
 * so a multi-item list adapter can pick a layout per entry. The two record types repeat most of
 * their fields, and each declares its own image and label classes, so they share no supertype.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A new instance has count, currentPage and totalCount at 0, and orgMap, resultList and resultMap
 * at null until set, so readers must null-check the object fields before use.
 */
public class CarBuyBean {
    /**
     * count and totalCount are separate fields with no link kept between them. Neither setter
     * checks the other field or the size of resultList, so setting totalCount to 40 while
     * resultList holds 10 entries is stored exactly as given.
     */
    private int count;
    /**
     * Stored as given with no range check, so 0 or a negative page number passes through
     * unchanged.
     */
    private int currentPage;
    private OrgMapDTO orgMap;
    /**
     * Starts null, not empty, so iterating getResultList() on a bean whose list was never set
     * throws NullPointerException.
     */
    private List<ResultListDTO> resultList;
    /**
     * Holds a single record, separate from the entries in resultList; nothing here keeps the two
     * in step.
     */
    private ResultMapDTO resultMap;
    private int totalCount;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public OrgMapDTO getOrgMap() {
        return orgMap;
    }

    /**
     * Returns the live list with no defensive copy, so adding or removing entries through this
     * reference changes what every later caller of getResultList sees.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOrgMap(OrgMapDTO orgMap) {
        this.orgMap = orgMap;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up in this bean. Passing null makes getResultList return null again.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One entry of resultList. Besides its data it carries fieldType, the value getItemType hands
     * to the adapter, so two entries with identical data but different fieldType are drawn with
     * different layouts.
     */
    public static class ResultListDTO implements MultiItemEntity {
        /**
         * These are the only two view-type values the class names. getItemType returns whatever
         * int fieldType holds, so an adapter needs a layout registered for each value it can meet.
         */
        public static final int PALACE = 0;
        public static final int LIST = 1;
        /**
         * The no-arg constructor sets fieldType to LIST, so an entry built this way reports type 1
         * unless setFieldType later changes it.
         */
        public ResultListDTO() {

            this.fieldType = LIST;
        }
        /**
         * Accepts any int without checking it against PALACE or LIST. new ResultListDTO(PALACE)
         * gives getItemType() == 0, while new ResultListDTO(7) gives 7.
         */
        public ResultListDTO(int field){
            this.fieldType = field;
        }

        // item view type reported to the list adapter (PALACE or LIST)
        private int fieldType;
        private String adDisplayLocation;
        /**
         * adPriorityLevel, adPushFrequency, adPushFrequencyLimit, openMode and sort are boxed
         * Integer fields and start null. Assigning one of their getters to an int while it is
         * still null throws NullPointerException. The int fields, such as deleted or status, read
         * 0 when never set.
         */
        private Integer adPriorityLevel;
        private Integer adPushFrequency;
        private Integer adPushFrequencyLimit;
        private String adPushMode;
        private String adPushTimeEnd;
        private String adPushTimeStart;
        private String adSize;
        private String adSource;
        private String adType;
        private String adUrl;
        private String areaId;
        private String brand;
        private String brandsId;
        private String cityId;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        private String createTime;
        private String dataType;
        /**
         * deleted, insuranceIsExp, isExpired, status and stickyTop are plain ints. The bean gives
         * their values no meaning, and a field never set cannot be told apart from one set to 0.
         */
        private int deleted;
        private String entName;
        private String id;
        private String imgPath;
        private int insuranceIsExp;
        private String invokeUrl;
        private String invokeUrlType;
        private int isExpired;
        private String languageId;
        private String location;
        private String mail;
        /**
         * miles and totalPrice are doubles defaulting to 0.0. As binary floating point, a value
         * such as 0.1 is stored only approximately, so exact equality tests or sums of prices can
         * differ in the last digits.
         */
        private double miles;
        private String modifyTime;
        private String moneyUnitFlag;
        private Integer openMode;
        private String petName;
        private String priceFlag;
        private String refreshTime;
        private String regDate;
        private String releaseTime;
        private Integer sort;
        private int status;
        private int stickyTop;
        private String tagId;
        private String tel;
        private String title;
        private double totalPrice;
        private String translationType;
        private String usedCarId;
        private String userId;
        /**
         * Typed as Object, so whatever value is assigned is kept as it is. A caller must test its
         * runtime type before casting, because the bean guarantees nothing about it.
         */
        private Object verifyTime;
        /**
         * Initialised to an empty ArrayList, so a fresh entry returns a non-null empty list from
         * getImgList. The elements are ResultListDTO.ImgListDTO, not the same-shaped
         * ResultMapDTO.ImgListDTO.
         */
        private List<ImgListDTO> imgList = new ArrayList<>();
        /**
         * Unlike imgList, this starts null, so callers must check it before iterating.
         */
        private List<LabelListDTO> labelList;

        /**
         * The only write access to fieldType; there is no matching getter, so the value is read
         * back only through getItemType. The setter just assigns, so nothing tells an adapter
         * already showing this entry that its view type changed.
         */
        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        public String getAdDisplayLocation() {
            return adDisplayLocation;
        }

        public Integer getAdPriorityLevel() {
            return adPriorityLevel;
        }

        public Integer getAdPushFrequency() {
            return adPushFrequency;
        }

        public Integer getAdPushFrequencyLimit() {
            return adPushFrequencyLimit;
        }

        public String getAdPushMode() {
            return adPushMode;
        }

        public String getAdPushTimeEnd() {
            return adPushTimeEnd;
        }

        public String getAdPushTimeStart() {
            return adPushTimeStart;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getAdType() {
            return adType;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandsId() {
            return brandsId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContent() {
            return content;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataType() {
            return dataType;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getInsuranceIsExp() {
            return insuranceIsExp;
        }

        public String getInvokeUrl() {
            return invokeUrl;
        }

        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getLocation() {
            return location;
        }

        public String getMail() {
            return mail;
        }

        public double getMiles() {
            return miles;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public Integer getOpenMode() {
            return openMode;
        }

        public String getPetName() {
            return petName;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public Integer getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getUsedCarId() {
            return usedCarId;
        }

        public String getUserId() {
            return userId;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        /**
         * Returns the live list, so adding or removing images through it changes this entry
         * directly.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public void setAdDisplayLocation(String adDisplayLocation) {
            this.adDisplayLocation = adDisplayLocation;
        }

        public void setAdPriorityLevel(Integer adPriorityLevel) {
            this.adPriorityLevel = adPriorityLevel;
        }

        public void setAdPushFrequency(Integer adPushFrequency) {
            this.adPushFrequency = adPushFrequency;
        }

        public void setAdPushFrequencyLimit(Integer adPushFrequencyLimit) {
            this.adPushFrequencyLimit = adPushFrequencyLimit;
        }

        public void setAdPushMode(String adPushMode) {
            this.adPushMode = adPushMode;
        }

        public void setAdPushTimeEnd(String adPushTimeEnd) {
            this.adPushTimeEnd = adPushTimeEnd;
        }

        public void setAdPushTimeStart(String adPushTimeStart) {
            this.adPushTimeStart = adPushTimeStart;
        }

        public void setAdSize(String adSize) {
            this.adSize = adSize;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandsId(String brandsId) {
            this.brandsId = brandsId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setInsuranceIsExp(int insuranceIsExp) {
            this.insuranceIsExp = insuranceIsExp;
        }

        public void setInvokeUrl(String invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public void setInvokeUrlType(String invokeUrlType) {
            this.invokeUrlType = invokeUrlType;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMiles(double miles) {
            this.miles = miles;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setOpenMode(Integer openMode) {
            this.openMode = openMode;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUsedCarId(String usedCarId) {
            this.usedCarId = usedCarId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * Replaces the list object, dropping the empty one created with the entry. Passing null
         * makes later getImgList calls return null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        /**
         * The multi-item adapter from the library calls this to choose the view for this entry. It
         * returns fieldType unchanged: for example 1 for an entry made with the default
         * constructor and never passed to setFieldType, or 0 for one built with PALACE.
         */
        @Override
        public int getItemType() {
            return fieldType;
        }

        /**
         * Image record for a ResultListDTO: a path string and an int sort value. Nothing here
         * orders imgList by sort, so the list keeps whatever order it was filled in.
         */
        public static class ImgListDTO {
            private String imgPath;
            private int sort;

            public String getImgPath() {
                return imgPath;
            }

            public int getSort() {
                return sort;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Label with a primitive int id, whereas the entry's own id is a String. Label ids and
         * entry ids cannot be compared without a conversion.
         */
        public static class LabelListDTO {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * The single record kept in the outer bean's resultMap. It repeats most of ResultListDTO's
     * fields and adds avatarPath, energy, energyId, hideMail, isFavorite, qualityName, userMq and
     * two string lists. It lacks the ad fields, dataType, invokeUrl, invokeUrlType, openMode and
     * sort. It does not implement MultiItemEntity and has no fieldType, so it cannot go into an
     * adapter typed on MultiItemEntity as it is. Moving data between the two record types means
     * copying field by field.
     */
    public static class ResultMapDTO {
        private String areaId;
        private String avatarPath;
        private String brand;
        private String brandsId;
        private String cityId;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        private String createTime;
        private int deleted;
        private String energy;
        private String energyId;
        private String entName;
        private String hideMail;
        private String imgPath;
        private int insuranceIsExp;
        private int isExpired;
        /**
         * A plain int defaulting to 0; the bean does not restrict it to any set of values.
         */
        private int isFavorite;
        private String languageId;
        private String location;
        private String mail;
        private double miles;
        private String modifyTime;
        private String moneyUnitFlag;
        private String petName;
        private String priceFlag;
        private String qualityName;
        private String refreshTime;
        private String regDate;
        private String releaseTime;
        private int status;
        private int stickyTop;
        private String tagId;
        private String tel;
        private String title;
        private double totalPrice;
        private String translationType;
        private String usedCarId;
        private String userId;
        private String userMq;
        /**
         * As in ResultListDTO, this is held as a bare Object with no type check on set or get.
         */
        private Object verifyTime;
        /**
         * Starts as an empty ArrayList, while hidePhoneList, labelList and phoneList start null.
         * So getImgList is non-null on a fresh record, but the other three lists need a null
         * check.
         */
        private List<ImgListDTO> imgList = new ArrayList<>();
        private List<String> hidePhoneList;
        private List<LabelListDTO> labelList;
        private List<String> phoneList;

        public String getAreaId() {
            return areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandsId() {
            return brandsId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContent() {
            return content;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getEnergy() {
            return energy;
        }

        public String getEnergyId() {
            return energyId;
        }

        public String getEntName() {
            return entName;
        }

        public String getHideMail() {
            return hideMail;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getInsuranceIsExp() {
            return insuranceIsExp;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getLocation() {
            return location;
        }

        public String getMail() {
            return mail;
        }

        public double getMiles() {
            return miles;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getPetName() {
            return petName;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public String getQualityName() {
            return qualityName;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getUsedCarId() {
            return usedCarId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMq() {
            return userMq;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        /**
         * Returns the stored reference, which is null until setHidePhoneList is called.
         */
        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        /**
         * Returns the stored list reference. The bean keeps no relation between phoneList and
         * hidePhoneList, such as equal length, so code pairing them by index must check both sizes
         * first.
         */
        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandsId(String brandsId) {
            this.brandsId = brandsId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setEnergyId(String energyId) {
            this.energyId = energyId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setHideMail(String hideMail) {
            this.hideMail = hideMail;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setInsuranceIsExp(int insuranceIsExp) {
            this.insuranceIsExp = insuranceIsExp;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMiles(double miles) {
            this.miles = miles;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUsedCarId(String usedCarId) {
            this.usedCarId = usedCarId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * Like the entry's setter, this replaces the list created with the record, and a null
         * argument makes getImgList return null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setHidePhoneList(List<String> hidePhoneList) {
            this.hidePhoneList = hidePhoneList;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to it are seen
         * through getPhoneList.
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * Same two fields as ResultListDTO.ImgListDTO, but a separate class. A List of one cannot
         * be assigned to a List of the other, so sharing images between the two record types means
         * rebuilding each element.
         */
        public static class ImgListDTO {
            private String imgPath;
            private int sort;

            public String getImgPath() {
                return imgPath;
            }

            public int getSort() {
                return sort;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Likewise a separate copy of the label shape, so code that handles labels from both
         * record types has to accept both classes.
         */
        public static class LabelListDTO {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Pair of strings, both null until set. The outer bean keeps one instance in orgMap,
     * independent of the entries and the record.
     */
    public static class OrgMapDTO {
        private String orgContent;
        private String orgTitle;

        public String getOrgContent() {
            return orgContent;
        }

        public String getOrgTitle() {
            return orgTitle;
        }

        public void setOrgContent(String orgContent) {
            this.orgContent = orgContent;
        }

        public void setOrgTitle(String orgTitle) {
            this.orgTitle = orgTitle;
        }
    }
}
