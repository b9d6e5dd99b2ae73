/*
 * Holds a paged set of results: paging counters, a display title and description, and a list of
 * ResultListDTO records, each of which nests image entries and label entries. Data goes in only
 * through setters and comes out only through getters, with no validation and no derived values. As
 * a result, how count, currentPage, totalCount and the size of resultList relate is whatever the
 * caller has set. Several top-level fields are typed Object and carry no structure the class can
 * check, and every numeric counter is a boxed Integer that stays null until set.
 */
package com.normeto.app.vip.model;

import java.util.List;

public class VipNewCenterBean {

    /**
     * Typed Object, so it accepts any value, and a reader must check its runtime type before
     * treating it as a list.
     */
    private Object commentList;
    /**
     * Separate from totalCount and from resultList.size(); nothing here keeps the three equal or
     * ordered, so a caller must choose which one to trust.
     */
    private Integer count;
    /**
     * Boxed and null until set, so page arithmetic such as getCurrentPage() + 1 throws
     * NullPointerException on a bean where it was never set.
     */
    private Integer currentPage;
    private String displayDescrption;
    private String displayTitle;
    /**
     * Typed Object, so map-style access needs an instanceof Map check and a cast first.
     */
    private Object orgMap;
    /**
     * Null until set; callers that loop over it directly must guard against a bean whose list was
     * never filled.
     */
    private List<ResultListDTO> resultList;
    /**
     * Typed Object like orgMap, and not linked to it or to resultList by any code in this class.
     */
    private Object resultMap;
    /**
     * Boxed like count; for example, a comparison of getCurrentPage() * pageSize with
     * getTotalCount() throws if either value was never set.
     */
    private Integer totalCount;

    public Object getCommentList() {
        return commentList;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public String getDisplayDescrption() {
        return displayDescrption;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public Object getOrgMap() {
        return orgMap;
    }

    /**
     * Returns the stored list itself, so sorting or filtering the returned list changes this
     * bean's data in place.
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

    public void setDisplayDescrption(String displayDescrption) {
        this.displayDescrption = displayDescrption;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setOrgMap(Object orgMap) {
        this.orgMap = orgMap;
    }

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
     * Holds one record's values: boxed Integer flags, String ids and times, nested image and label
     * lists, a phone list and a primitive double price. Like the outer class, it only stores and
     * returns values, and no setter changes any field except its own.
     */
    public static class ResultListDTO {
        /**
         * Boxed, so a check such as getAccountType() == 1 unboxes it and throws
         * NullPointerException when it was never set.
         */
        private Integer accountType;
        private String areaId;
        private String avatarPath;
        private String cityId;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        /**
         * Kept as a String, like the other time fields here, so any date ordering needs parsing by
         * the caller.
         */
        private String createTime;
        private String dataType;
        /**
         * A boxed Integer; comparing it with equals avoids the NullPointerException that an ==
         * test against an int literal throws when it is null.
         */
        private Integer deleted;
        private String entName;
        private String esInfoId;
        /**
         * Each entry carries its own sort value, but this list keeps the order it was set in;
         * nothing here sorts it by that value.
         */
        private List<ImgListDTO> imgList;
        /**
         * A single path kept beside imgList; the class does not keep it equal to any entry in that
         * list.
         */
        private String imgPath;
        /**
         * Boxed and null until set, so null, 0 and 1 are three different states to a reader.
         */
        private Integer isExpired;
        /**
         * Null until set; each element is a LabelListDTO holding an id and name pair.
         */
        private List<LabelListDTO> labelList;
        private String languageId;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        /**
         * The quantity, its unit id and its unit name are three separate fields with nothing tying
         * them together, so a caller that sets one must set the others itself.
         */
        private Integer number;
        private Integer numberUnitId;
        private String numberUnitName;
        private String parentTag;
        private String petName;
        /**
         * A list of numbers kept apart from the single tel field; nothing merges or compares the
         * two.
         */
        private List<String> phoneList;
        private String pid;
        /**
         * A primitive double, so it reads 0.0 when unset, unlike the boxed counters around it.
         */
        private double price;
        /**
         * A String kept independently of the numeric price, with no conversion between them.
         */
        private String priceFlag;
        /**
         * Boxed and null until set, as are recommendFlag, status and stickyTop below.
         */
        private Integer purchasable;
        private String quality;
        private String qualityName;
        private Integer recommendFlag;
        /**
         * Like releaseTime, a raw String with no ordering defined by this class.
         */
        private String refreshTime;
        private String releaseTime;
        private Integer status;
        private Integer stickyTop;
        /**
         * tag, tagId and parentTag are independent Strings, and nothing here checks that they
         * refer to each other.
         */
        private String tag;
        private String tagId;
        private String tel;
        private String title;
        private String tradingLocation;
        private String translationType;
        private String unusedItemId;
        private String userId;
        /**
         * Typed Object, unlike the String time fields above, so its value may be of any type and
         * needs a type check before use.
         */
        private Object verifyTime;

        public Integer getAccountType() {
            return accountType;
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

        /**
         * Returns the list reference itself, which is null until setImgList runs.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public String getImgPath() {
            return imgPath;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getLanguageId() {
            return languageId;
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

        public Integer getNumber() {
            return number;
        }

        public Integer getNumberUnitId() {
            return numberUnitId;
        }

        public String getNumberUnitName() {
            return numberUnitName;
        }

        public String getParentTag() {
            return parentTag;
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

        /**
         * Returns the primitive value, so a record without a price yields 0.0 rather than null.
         */
        public double getPrice() {
            return price;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public Integer getPurchasable() {
            return purchasable;
        }

        public String getQuality() {
            return quality;
        }

        public String getQualityName() {
            return qualityName;
        }

        public Integer getRecommendFlag() {
            return recommendFlag;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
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

        public String getTradingLocation() {
            return tradingLocation;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getUnusedItemId() {
            return unusedItemId;
        }

        public String getUserId() {
            return userId;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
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

        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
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

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setNumberUnitId(Integer numberUnitId) {
            this.numberUnitId = numberUnitId;
        }

        public void setNumberUnitName(String numberUnitName) {
            this.numberUnitName = numberUnitName;
        }

        public void setParentTag(String parentTag) {
            this.parentTag = parentTag;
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

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setPurchasable(Integer purchasable) {
            this.purchasable = purchasable;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setRecommendFlag(Integer recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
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

        public void setTradingLocation(String tradingLocation) {
            this.tradingLocation = tradingLocation;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUnusedItemId(String unusedItemId) {
            this.unusedItemId = unusedItemId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * Pairs an image path with a boxed sort value; a comparator that unboxes getSort() throws
         * NullPointerException on any entry whose sort was never set.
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

        /**
         * Has the same id and name shape as MyAssetsBean.ModuleIdListDTO but is a separate class,
         * so instances of one cannot be assigned to the other's list.
         */
        public static class LabelListDTO {
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
