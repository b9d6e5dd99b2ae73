/*
 * Holds one resume detail response as plain mutable data: an outer object with paging and list
 * slots, plus a nested ResultMapDTO that carries the resume's own fields. No method computes
 * anything. Each getter returns exactly the reference last passed to the matching setter, or null
 * if that setter was never called, so callers may read values in any order once the object is
 * filled. Nothing here validates, copies or converts values, so checks on ranges, formats and
 * nulls fall to the code that fills or reads the object.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

public class JobResumeDetailBean {

    /**
     * Only this slot has a concrete type. The other payload fields are declared as Object, so
     * readers must check and cast them before use, and a wrong cast fails with ClassCastException
     * where the value is read, not here.
     */
    private ResultMapDTO resultMap;

    private Object commentList;

    /**
     * count and totalCount are separate fields with different types. Setting one never updates the
     * other, so a caller that changes one must also set the other if both are read.
     */
    private Object count;

    /**
     * Typed as Object, so it may hold an Integer, a String or anything else the filler stored; the
     * class applies no paging rule to it.
     */
    private Object currentPage;

    /**
     * Holds whatever object the filler supplied. The nested ResultMapDTO has no matching field and
     * never reads this one.
     */
    private Object orgMap;

    /**
     * Typed as Object, so casting it to a List needs an instanceof check first, or a mismatched
     * value throws ClassCastException at the cast.
     */
    private Object resultList;

    /**
     * Boxed Integer: null means it was never set. Unboxing it into an int, for example in
     * totalCount > 0, then throws NullPointerException.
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

    public Object getOrgMap() {
        return orgMap;
    }

    public Object getResultList() {
        return resultList;
    }

    /**
     * Returns the nested DTO itself, not a copy, so setters called on the result change the state
     * this object holds.
     */
    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Accepts any object, including null, which replaces the previous value with no check.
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

    public void setOrgMap(Object orgMap) {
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
     * Static nested class, so instances can be created without an outer JobResumeDetailBean and
     * keep no reference to one.
     */
    public static class ResultMapDTO {

        /**
         * Identifier fields such as this one, userId and areaId are typed String. Compare them
         * with equals, because == tests reference identity and can be false for equal text.
         */
        private String recruitingResumeId;
        private String userId;
        private String petName;
        /**
         * Integer fields in this class are boxed. Each starts as null, which is distinct from 0,
         * and holds a number only after its setter is given one.
         */
        private Integer translationType;
        private String resumePath;
        private String title;
        private String entName;
        private Integer genderId;
        private String languageId;
        private String priceFlag;
        private String moneyUnitFlag;
        /**
         * Declared as Number, so any numeric subtype fits. Reading it as a specific type needs a
         * call such as intValue() or doubleValue(), which may truncate: 1234.5 read with
         * intValue() gives 1234.
         */
        private Number expectSalary;
        private String areaId;
        private String cityName;
        private String tel;
        private String content;
        private Integer deleted;
        private Integer status;
        /**
         * Time values are kept as String and never parsed here, so their format is whatever the
         * filler supplied, and ordering them with compareTo compares characters, not instants.
         */
        private String verifyTime;
        private String selfIntroduction;
        private String createTime;
        private String refreshTime;
        private String workExpId;
        private String workExpName;
        private String modifyTime;
        private String countryCityName;
        private String countryName;
        private Integer isFavorite;
        private String industryName;
        private String degreeName;
        private String avatarPath;
        private String avatar;
        private String workLanguageNames;
        private String degreeRequired;
        private Integer accountType;

        private String workNatureName;
        private String yearDay;
        private Integer isExpired;
        private String releaseTime;
        private Integer jobSearchingStatus;
        private String jobType;
        private String jobTypeName;
        private String contacts;
        /**
         * The underscore in this name carries into the accessors getHas_resume and setHas_resume,
         * so any code that maps by property name must use that exact spelling.
         */
        private Integer has_resume;
        private Integer stickyTop;
        private String industryId;
        private String hideMail;
        private String userMq;
        private Integer billingCycleId;
        private String billingCycleName;
        private String positionId;
        /**
         * workNature holds an Integer while workNatureName holds a separate String. The class
         * keeps no link between such pairs, and positionId and positionName work the same way, so
         * updating one leaves the other unchanged.
         */
        private Integer workNature;
        private String positionName;
        private String searchingStatusName;
        private String workStation;
        /**
         * The setter stores the given list and the getter returns that same list, so additions or
         * removals made through either reference are seen by both sides.
         */
        private List<String> hidePhoneList;

        public Integer getAccountType() {
            return accountType;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public Integer getBillingCycleId() {
            return billingCycleId;
        }

        public String getBillingCycleName() {
            return billingCycleName;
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

        public String getDegreeName() {
            return degreeName;
        }

        public String getDegreeRequired() {
            return degreeRequired;
        }

        public Integer getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        /**
         * Returns null if no salary was set, so calling a Number method on the result needs a null
         * check first.
         */
        public Number getExpectSalary() {
            return expectSalary;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public Integer getHas_resume() {
            return has_resume;
        }

        public String getHideMail() {
            return hideMail;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        /**
         * Returns the boxed value. Comparing it with == against another Integer compares
         * references, so use equals, or unbox after a null check.
         */
        public Integer getIsExpired() {
            return isExpired;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public Integer getJobSearchingStatus() {
            return jobSearchingStatus;
        }

        public String getJobType() {
            return jobType;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public String getLanguageId() {
            return languageId;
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

        public String getPositionId() {
            return positionId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public String getRecruitingResumeId() {
            return recruitingResumeId;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getResumePath() {
            return resumePath;
        }

        public String getSearchingStatusName() {
            return searchingStatusName;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTranslationType() {
            return translationType;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMq() {
            return userMq;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public String getWorkExpId() {
            return workExpId;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public String getWorkLanguageNames() {
            return workLanguageNames;
        }

        public Integer getWorkNature() {
            return workNature;
        }

        public String getWorkNatureName() {
            return workNatureName;
        }

        public String getWorkStation() {
            return workStation;
        }

        public String getYearDay() {
            return yearDay;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBillingCycleId(Integer billingCycleId) {
            this.billingCycleId = billingCycleId;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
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

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setDegreeRequired(String degreeRequired) {
            this.degreeRequired = degreeRequired;
        }

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        /**
         * Stores the caller's Number as given; an Integer, Long, Double or BigDecimal all fit
         * without conversion.
         */
        public void setExpectSalary(Number expectSalary) {
            this.expectSalary = expectSalary;
        }

        public void setGenderId(Integer genderId) {
            this.genderId = genderId;
        }

        /**
         * Keeps the underscore spelling of the field, so this setter does not follow the
         * camel-case pattern of its neighbours.
         */
        public void setHas_resume(Integer has_resume) {
            this.has_resume = has_resume;
        }

        public void setHideMail(String hideMail) {
            this.hideMail = hideMail;
        }

        /**
         * Null is accepted and later returned by getHidePhoneList, so code that iterates the
         * result needs a null check.
         */
        public void setHidePhoneList(List<String> hidePhoneList) {
            this.hidePhoneList = hidePhoneList;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setJobSearchingStatus(Integer jobSearchingStatus) {
            this.jobSearchingStatus = jobSearchingStatus;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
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

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public void setRecruitingResumeId(String recruitingResumeId) {
            this.recruitingResumeId = recruitingResumeId;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setResumePath(String resumePath) {
            this.resumePath = resumePath;
        }

        public void setSearchingStatusName(String searchingStatusName) {
            this.searchingStatusName = searchingStatusName;
        }

        public void setSelfIntroduction(String selfIntroduction) {
            this.selfIntroduction = selfIntroduction;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslationType(Integer translationType) {
            this.translationType = translationType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public void setWorkLanguageNames(String workLanguageNames) {
            this.workLanguageNames = workLanguageNames;
        }

        public void setWorkNature(Integer workNature) {
            this.workNature = workNature;
        }

        public void setWorkNatureName(String workNatureName) {
            this.workNatureName = workNatureName;
        }

        public void setWorkStation(String workStation) {
            this.workStation = workStation;
        }

        /**
         * Stores the String with no format check. Like every setter in this class, it only assigns
         * its own field and touches no other state.
         */
        public void setYearDay(String yearDay) {
            this.yearDay = yearDay;
        }
    }

}
