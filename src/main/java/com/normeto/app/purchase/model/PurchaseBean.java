/*
 * Holds one page of purchase search results as returned by the API, with the page counters and the
 * list of rows that the purchase list shows. Each row is a ResultListDTO that mixes published
 * requests and ads, told apart by dataType and, for ads, adSource and adType. Rows implement
 * MultiItemEntity, so the list adapter picks a layout from getItemType, which returns fieldType;
 * that value comes from the constructor or from setFieldType, which PurchaseItemFragment calls in
 * assignment before adding rows. ImgListDTO holds one image path and its sort value. All accessors
 * store and return values without checks or copies.
 */
package com.normeto.app.purchase.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * PurchaseItemFragment casts BaseResult.customData to this type and reads only resultList from it.
 */
public class PurchaseBean {

    /**
     * These three are typed Object, so they hold whatever structure the response parser builds,
     * and a caller has to check or cast them before use.
     */
    private Object commentList;
    private Object orgMap;
    private Object resultMap;
    /**
     * Boxed Integer fields stay null when the response leaves them out; the fragment decides
     * whether another page exists from the size of resultList against its page size, not from
     * these counts.
     */
    private Integer currentPage;
    private Integer count;
    private Integer totalCount;
    /**
     * May be null; applyNewsResult treats a null list like a failed request, clearing page 1 or
     * stepping a load-more page back.
     */
    private List<ResultListDTO> resultList;

    public Object getCommentList() {
        return commentList;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Object getOrgMap() {
        return orgMap;
    }

    /**
     * Returns the stored list itself, so the rows the fragment retypes in assignment are the same
     * objects it then adds to the adapter.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public Object getResultMap() {
        return resultMap;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setOrgMap(Object orgMap) {
        this.orgMap = orgMap;
    }

    /**
     * Stores the given list reference as it is; later changes to that list show through
     * getResultList.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(Object resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One row of the purchase feed, either a published request or an ad; implementing
     * MultiItemEntity lets the adapter choose a layout per row from getItemType.
     */
    public static class ResultListDTO implements MultiItemEntity {

        /**
         * Item-type values for fieldType: the fragment assigns LIST, its default view type, to
         * releaseData rows and Com_Pic, Com_Gif or Com_Video to company ads according to adType.
         */
        public static final int PALACE = 0;
        public static final int LIST = 1;
        public static final int Com_Pic = 2;
        public static final int Com_Gif = 3;
        public static final int Com_Video = 4;
        public static final int BaiduAD = 5;

        /**
         * Holds the row's item type; the fragment's click handler opens the details screen only
         * when this equals LIST and treats every other value as a link row.
         */
        private int fieldType;

        /**
         * Returns fieldType unchanged, so a row's layout follows the last value given to the
         * constructor or setFieldType.
         */
        @Override
        public int getItemType() {
            return fieldType;
        }

        /**
         * The only constructor takes the item type, so code that builds a row by hand has to
         * choose one of the constants above.
         */
        public ResultListDTO(int fieldType) {
            this.fieldType = fieldType;
        }

        private Integer accountType;
        /**
         * The fields from adDisplayLocation through adUrl describe ad rows; of these the fragment
         * reads only adSource and adType, in assignment.
         */
        private String adDisplayLocation;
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
        private String avatarPath;
        private String cityId;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        private String createTime;
        /**
         * Compared in assignment with "releaseData" and "adData"; any other value stops retyping
         * for the rest of that page, and null makes the comparison throw.
         */
        private String dataType;
        private Integer deleted;
        private String entName;
        private String esInfoId;
        private String id;
        private String imgPath;
        /**
         * Several pictures for a row, each with its own path and sort value, kept apart from the
         * single imgPath string.
         */
        private List<ImgListDTO> imgList;
        /**
         * Typed Object, so the click handler turns it into text with toString before opening it;
         * it is used only when invokeUrlType is "external".
         */
        private Object invokeUrl;
        private String invokeUrlType;
        private Integer isExpired;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        /**
         * Number, like validDayNum, keeps whatever numeric type the parser produces, integer or
         * decimal, and callers convert it as they need.
         */
        private Number number;
        private Integer openMode;
        private String petName;
        private List<String> phoneList;
        private String pid;
        private String price;
        /**
         * purchaseId and esInfoId are the two values passed to PurchaseDetailsActivity.invoke when
         * a LIST row is clicked.
         */
        private String purchaseId;
        private String refreshTime;
        private String releaseTime;
        private Integer sort;
        private Integer status;
        private Integer stickyTop;
        private String tag;
        private String tagId;
        private String tel;
        private String title;
        private String translationType;
        private String userId;
        private String validDay;
        private Number validDayNum;
        private Object verifyTime;

        public Integer getAccountType() {
            return accountType;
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

        /**
         * The fragment tests this with TextUtils.isEmpty first: an empty or null source on an ad
         * row ends assignment's loop, and only "adCompany" leads on to the adType switch.
         */
        public String getAdSource() {
            return adSource;
        }

        /**
         * Read by assignment's switch: "adVideo", "adGif" and "adPic" pick a type, any other value
         * leaves fieldType as it is, and null makes the string switch throw.
         */
        public String getAdType() {
            return adType;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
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

        public Integer getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getEsInfoId() {
            return esInfoId;
        }

        public String getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public Object getInvokeUrl() {
            return invokeUrl;
        }

        /**
         * Compared by the click handler with "external" through equals on this value, so a null
         * type on a clicked non-list row throws there.
         */
        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        public Integer getIsExpired() {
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

        public String getModifyTime() {
            return modifyTime;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public Number getNumber() {
            return number;
        }

        public Integer getOpenMode() {
            return openMode;
        }

        public String getPetName() {
            return petName;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public String getTag() {
            return tag;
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

        public String getTranslationType() {
            return translationType;
        }

        public String getUserId() {
            return userId;
        }

        public String getValidDay() {
            return validDay;
        }

        public Number getValidDayNum() {
            return validDayNum;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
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

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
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

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setEsInfoId(String esInfoId) {
            this.esInfoId = esInfoId;
        }

        /**
         * Changes what getItemType reports; call it before the adapter binds the row, as addAds
         * does by running assignment before notifyDataSetChanged.
         */
        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setInvokeUrl(Object invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public void setInvokeUrlType(String invokeUrlType) {
            this.invokeUrlType = invokeUrlType;
        }

        public void setIsExpired(Integer isExpired) {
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

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setNumber(Number number) {
            this.number = number;
        }

        public void setOpenMode(Integer openMode) {
            this.openMode = openMode;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setValidDay(String validDay) {
            this.validDay = validDay;
        }

        public void setValidDayNum(Number validDayNum) {
            this.validDayNum = validDayNum;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * One picture of a row; sort is kept as parsed, and nothing here orders imgList by it.
         */
        public static class ImgListDTO {
            private String imgPath;
            private Integer sort;

            public String getImgPath() {
                return imgPath;
            }

            public Integer getSort() {
                return sort;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }
        }
    }
}
