/*
 * Holds the detail of one recruiting post as plain mutable data. The outer object has count, page
 * and list fields, a two-string organisation block and a large result block whose nested label
 * entries carry an id and a name. Nothing is computed or validated: every getter returns its field
 * as stored and every setter overwrites it, so values stay null until some caller sets them.
 * Callers reach the post's attributes by chaining getResultMap() with a further getter, and must
 * null-check each step because no field has a default.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and it leaves every field
 * null. No equals or hashCode is declared, so two instances compare equal only when they are the
 * same object.
 */
public class PostsDetailBean {
    /**
     * Typed Object, so any value fits and readers must check its runtime type before casting; the
     * same holds for count, currentPage and resultList.
     */
    private Object commentList;
    private Object count;
    private Object currentPage;
    /**
     * Points at the nested PostsDetailBean.OrgMapDTO, which is a different type from the OrgMapDTO
     * nested in ResumeManagementBean even though both carry a title and a content string.
     */
    private OrgMapDTO orgMap;
    private Object resultList;
    private ResultMapDTO resultMap;
    /**
     * Unlike count, this is an Integer; unboxing it into an int while it is still null throws
     * NullPointerException.
     */
    private Integer totalCount;

    public Object getCommentList() {
        return commentList;
    }

    public Object getCount() {
        return count;
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored reference, so changes made through the result show up in this bean; it is
     * null until setOrgMap is called.
     */
    public OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public Object getResultList() {
        return resultList;
    }

    /**
     * Most post attributes sit behind this getter, and it is null until setResultMap runs, so a
     * chained call such as getResultMap().getTitle() throws NullPointerException on a fresh bean.
     */
    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    /**
     * May return null; int n = getTotalCount() on an unset bean throws NullPointerException, so
     * check before unboxing.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Accepts any object, including null, with no type check; whatever is passed comes back
     * unchanged from getCommentList.
     */
    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    public void setOrgMap(OrgMapDTO orgMap) {
        this.orgMap = orgMap;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Organisation block with a title and a content string, both null until set; it is linked to
     * the outer bean only through the orgMap field.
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

    /**
     * Flat record of the post's attributes. Names, ids and times are kept as String, flags and
     * counts as Integer, the salary bounds as Number and verifyTime as Object, so each reader must
     * use the matching type when comparing.
     */
    public static class ResultMapDTO {
        private String languageId;
        private String workNatureName;
        private String degreeName;
        private String jobTypeName;
        private String cityName;
        private String degreeRequired;
        private String mail;
        private String content;
        private String petName;
        private String countryCityName;
        private String industryName;
        private String contacts;
        private String tel;
        /**
         * Number is abstract, so the stored value may be an Integer, Long, Double or any other
         * subclass; reading it through intValue() drops a fraction, so 3500.75 becomes 3500.
         */
        private Number salaryRangeMax;
        /**
         * Set independently of salaryRangeMax, and nothing ties the two together, so a caller that
         * needs min no greater than max must check it.
         */
        private Number salaryRangeMin;
        private String entAddress;
        private String entName;
        /**
         * Integer flags such as deleted, isExpired, isFavorite, stickyTop and urgentRecruitment
         * can be null, so null-check them or compare with equals rather than unboxing, because
         * auto-unboxing null throws NullPointerException.
         */
        private Integer deleted;
        /**
         * createTime, modifyTime, releaseTime and refreshTime are stored as raw text; nothing here
         * parses them, so sorting them compares strings character by character.
         */
        private String createTime;
        private String industryId;
        private String countryName;
        private String priceFlag;
        private Integer accountType;
        private String modifyTime;
        private String cityId;
        private Integer isExpired;
        private String workExpId;
        private String jobType;
        private Integer urgentRecruitment;
        private String areaId;
        private String moneyUnitFlag;
        private Integer recruitNum;
        private String positionId;
        private String releaseTime;
        /**
         * Holds the caller's list itself rather than a copy, so adding to the list passed to
         * setPhoneList later also changes what getPhoneList returns.
         */
        private List<String> phoneList;
        /**
         * Entries are PostsDetailBean.ResultMapDTO.LabelListDTO objects, each holding an id and a
         * name.
         */
        private List<LabelListDTO> labelList;
        private String refreshTime;
        private String recruitingInfoId;
        private String location;
        private Integer isFavorite;
        /**
         * A String, unlike the Integer isFavorite, so a check against it must compare strings with
         * equals, not numbers.
         */
        private String isDelivery;
        private String avatarPath;
        /**
         * Object-typed, so the getter hands it back untyped and any cast is the caller's job.
         */
        private Object verifyTime;
        private String userId;
        private Integer status;
        private Integer stickyTop;
        private String userMq;
        private String title;
        private String positionName;
        private String workExpName;
        private String translationType;
        private String billingCycleName;

        public String getLanguageId() {
            return languageId;
        }

        public String getWorkNatureName() {
            return workNatureName;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDegreeRequired() {
            return degreeRequired;
        }

        public String getMail() {
            return mail;
        }

        public String getContent() {
            return content;
        }

        public String getPetName() {
            return petName;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTel() {
            return tel;
        }

        public Number getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public Number getSalaryRangeMin() {
            return salaryRangeMin;
        }

        public String getEntAddress() {
            return entAddress;
        }

        public String getEntName() {
            return entName;
        }

        public Integer getDeleted() {
            return deleted;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public Integer getAccountType() {
            return accountType;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getCityId() {
            return cityId;
        }

        /**
         * Returns null when unset, and if (getIsExpired() == 1) unboxes and throws
         * NullPointerException in that case.
         */
        public Integer getIsExpired() {
            return isExpired;
        }

        public String getWorkExpId() {
            return workExpId;
        }

        public String getJobType() {
            return jobType;
        }

        public Integer getUrgentRecruitment() {
            return urgentRecruitment;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public Integer getRecruitNum() {
            return recruitNum;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        /**
         * Returns the same list object the setter stored, or null; it is neither a copy nor
         * wrapped as unmodifiable.
         */
        public List<String> getPhoneList() {
            return phoneList;
        }

        /**
         * Aliases like getPhoneList does: the returned list is the stored one, so sorting or
         * clearing it changes this bean.
         */
        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getRecruitingInfoId() {
            return recruitingInfoId;
        }

        public String getLocation() {
            return location;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public String getIsDelivery() {
            return isDelivery;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        /**
         * Comes back as Object; callers cast to the type they expect and should guard the cast
         * with instanceof.
         */
        public Object getVerifyTime() {
            return verifyTime;
        }

        public String getUserId() {
            return userId;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public String getUserMq() {
            return userMq;
        }

        public String getTitle() {
            return title;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public String getTranslationType() {
            return translationType;
        }

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setWorkNatureName(String workNatureName) {
            this.workNatureName = workNatureName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDegreeRequired(String degreeRequired) {
            this.degreeRequired = degreeRequired;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Stores any Number subclass without conversion, so the getter later returns exactly the
         * instance passed here.
         */
        public void setSalaryRangeMax(Number salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public void setSalaryRangeMin(Number salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
        }

        public void setEntAddress(String entAddress) {
            this.entAddress = entAddress;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public void setUrgentRecruitment(Integer urgentRecruitment) {
            this.urgentRecruitment = urgentRecruitment;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setRecruitNum(Integer recruitNum) {
            this.recruitNum = recruitNum;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        /**
         * Keeps the given reference; passing null sets the phone list to null rather than to an
         * empty list.
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setRecruitingInfoId(String recruitingInfoId) {
            this.recruitingInfoId = recruitingInfoId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsDelivery(String isDelivery) {
            this.isDelivery = isDelivery;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        /**
         * Accepts any object, so no type is enforced for verifyTime at the point it is set.
         */
        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }

        /**
         * Label entry with a nullable Integer id and a name; in this file it is referenced only
         * from ResultMapDTO.labelList.
         */
        public static class LabelListDTO {
            private Integer id;
            private String name;

            /**
             * Returns null when unset; unboxing to int in that state throws NullPointerException.
             */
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
