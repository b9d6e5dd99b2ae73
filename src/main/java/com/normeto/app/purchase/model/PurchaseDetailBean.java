/*
 * Plain data holder for a purchase detail: an outer bean with list, count and page fields, plus
 * static nested DTOs, one of which holds a list of image entries. Every field is private and
 * reached only through a matching getter and setter that store or return the reference as given,
 * with no validation, defaults or copying, so any field stays null until it is set. The nested
 * classes are static, so ResultMapDTO, its ImgListDTO and OrgMapDTO can be built and filled
 * without an outer instance. Several fields are typed Object or Number, so readers must check the
 * runtime type before casting.
 */
package com.normeto.app.purchase.model;

import java.util.List;

/**
 * Top-level holder; only orgMap, resultMap and totalCount are typed, and each starts null until
 * its setter is called.
 */
public class PurchaseDetailBean {

    /**
     * commentList, count, currentPage and resultList are plain Object, so whatever was assigned
     * comes back unchanged, and a reader must cast to the expected type, which throws
     * ClassCastException on a mismatch.
     */
    private Object commentList;
    private Object count;
    private Object currentPage;
    /**
     * No instance of either DTO is created here, so getOrgMap and getResultMap return null until a
     * setter stores one.
     */
    private OrgMapDTO orgMap;
    private Object resultList;
    private ResultMapDTO resultMap;
    /**
     * Boxed Integer, so an unset total is null rather than 0; unboxing it into an int without a
     * null check throws NullPointerException.
     */
    private Integer totalCount;

    public Object getCommentList() {
        return commentList;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns the stored DTO itself, so changes made through it are seen by every holder of this
     * bean.
     */
    public OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public void setOrgMap(OrgMapDTO orgMap) {
        this.orgMap = orgMap;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Static nested DTO with the detailed fields; nothing is parsed or converted, so string fields
     * such as price, createTime, refreshTime and validDay keep exactly the text that was set.
     */
    public static class ResultMapDTO {

        /**
         * accountType, deleted, isExpired, isFavorite, status and stickyTop are boxed Integers
         * that may be null; compare them with equals, or unbox only after a null check.
         */
        private Integer accountType;
        private String areaId;
        private String avatarPath;
        private String cityId;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        /**
         * createTime, modifyTime, refreshTime and releaseTime are plain strings, so ordering or
         * comparing them as times needs an explicit parse by the caller.
         */
        private String createTime;
        private Integer deleted;
        private String entName;
        private String hideMail;
        private String imgPath;
        private Integer isExpired;
        private Integer isFavorite;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        /**
         * Declared as Number, so the concrete subclass is whatever was assigned; read it with
         * intValue() or doubleValue() rather than casting to one subclass.
         */
        private Number number;
        private String petName;
        private String pid;
        /**
         * Kept as text, so arithmetic needs an explicit parse, which fails on non-numeric input.
         */
        private String price;
        private String purchaseId;
        private String refreshTime;
        private String releaseTime;
        private Integer status;
        private Integer stickyTop;
        private String tag;
        private String tagId;
        private String tel;
        private String title;
        private String translationType;
        private String userId;
        private String userMq;
        /**
         * validDay (String) and validDayNum (Number) are separate fields; setting one does not
         * change the other.
         */
        private String validDay;
        private Number validDayNum;
        /**
         * Typed Object, unlike the other time fields which are strings, so its content depends on
         * what was assigned.
         */
        private Object verifyTime;
        /**
         * The three list fields hold the very list passed to the setter, and the getter returns
         * that same list, so edits through either side are visible to both; each is null until
         * set.
         */
        private List<String> hidePhoneList;
        private List<ImgListDTO> imgList;
        private List<String> phoneList;

        public Integer getAccountType() {
            return accountType;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getDeleted() {
            return deleted;
        }

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getHideMail() {
            return hideMail;
        }

        public void setHideMail(String hideMail) {
            this.hideMail = hideMail;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        /**
         * Returns the stored Number unchanged; a caller needing an int should null-check before
         * calling intValue().
         */
        public Number getNumber() {
            return number;
        }

        public void setNumber(Number number) {
            this.number = number;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * Returns the raw price text; no currency or unit is attached here.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTranslationType() {
            return translationType;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserMq() {
            return userMq;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public String getValidDay() {
            return validDay;
        }

        public void setValidDay(String validDay) {
            this.validDay = validDay;
        }

        public Number getValidDayNum() {
            return validDayNum;
        }

        public void setValidDayNum(Number validDayNum) {
            this.validDayNum = validDayNum;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public void setHidePhoneList(List<String> hidePhoneList) {
            this.hidePhoneList = hidePhoneList;
        }

        /**
         * Returns the stored list itself, possibly null or empty; its order is whatever order the
         * setter received.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        /**
         * Stores the reference without copying; later changes to the caller's list show up here.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * Static nested entry type for imgList; only imgPath and sort are typed, while annexType,
         * coverImgPath and url are plain Object.
         */
        public static class ImgListDTO {

            private Object annexType;
            private Object coverImgPath;
            private String imgPath;
            /**
             * Boxed Integer that may be null; this class never sorts imgList, so any ordering by
             * this value is up to the caller.
             */
            private Integer sort;
            private Object url;

            public Object getAnnexType() {
                return annexType;
            }

            public void setAnnexType(Object annexType) {
                this.annexType = annexType;
            }

            public Object getCoverImgPath() {
                return coverImgPath;
            }

            public void setCoverImgPath(Object coverImgPath) {
                this.coverImgPath = coverImgPath;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            /**
             * Typed Object, so a caller expecting a string must check the runtime type before
             * casting.
             */
            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }
        }
    }

    /**
     * Static nested pair of two strings, reached through the outer orgMap field; both are null
     * until set.
     */
    public static class OrgMapDTO {

        private String orgContent;
        private String orgTitle;

        public String getOrgContent() {
            return orgContent;
        }

        public void setOrgContent(String orgContent) {
            this.orgContent = orgContent;
        }

        public String getOrgTitle() {
            return orgTitle;
        }

        public void setOrgTitle(String orgTitle) {
            this.orgTitle = orgTitle;
        }
    }
}
