/*
 * Holds one page of results with the same outer shape as JobHomeItemBean: paging numbers, three
 * untyped Object slots and a list of ResultListDTO rows, but with a different set of row fields.
 * Each type exposes its private fields only through getter and setter pairs, with no validation or
 * conversion. Each field stays null until it is set and keeps exactly the reference last given. A
 * page is filled by setting rows into resultList and each row's numbers into phoneList, and
 * readers traverse the same path. Several row fields are typed differently from the other bean's
 * rows, so values cannot be moved between them without conversion.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

/**
 * Outer page container whose instances keep independent field references and share no static
 * state.
 */
public class JobRecruitItemBean {

    /**
     * Boxed Integer paging fields may be null, so unboxing with int n = getTotalCount() throws
     * NullPointerException when the field was never set; compare values with equals, not ==.
     */
    private Integer count;
    /**
     * totalCount, count and currentPage are not checked against each other or against resultList;
     * for example, currentPage can be 5 while resultList is empty.
     */
    private Integer totalCount;
    private Integer currentPage;
    /**
     * These three slots are typed Object, so a reader needs instanceof checks and casts; the
     * compiler enforces no structure on them.
     */
    private Object orgMap;
    private Object resultMap;
    private Object commentList;
    /**
     * The list reference is stored and returned as is, with no copy made by this class, so edits
     * made through the returned list change this bean.
     */
    private List<ResultListDTO> resultList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Object getOrgMap() {
        return orgMap;
    }

    public void setOrgMap(Object orgMap) {
        this.orgMap = orgMap;
    }

    public Object getResultMap() {
        return resultMap;
    }

    public void setResultMap(Object resultMap) {
        this.resultMap = resultMap;
    }

    public Object getCommentList() {
        return commentList;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    /**
     * Returns null until setResultList is called, so check before iterating.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * Shares its simple name with the row class nested in JobHomeItemBean, so code that uses both
     * must qualify them, as JobRecruitItemBean.ResultListDTO.
     */
    public static class ResultListDTO {

        private String userId;
        private String countryCityName;
        private String jobTypeName;
        private String degreeRequired;
        /**
         * The accessors getHas_resume and setHas_resume keep the underscore, so bean introspection
         * reports the property as has_resume; renaming the field or its accessors changes that
         * property name for any code that maps values by accessor name.
         */
        private Integer has_resume;
        /**
         * avatar and avatarPath are separate strings; setting one leaves the other unchanged, and
         * no code keeps them in step.
         */
        private String avatar;
        private String avatarPath;
        private Integer genderId;
        private String entName;
        private String esInfoId;
        private String createTime;
        private String cityName;
        /**
         * stickyTop, status, deleted and isExpired are nullable Integer codes; guard against null
         * before unboxing, and compare with equals.
         */
        private Integer stickyTop;
        private String moneyUnitFlag;
        private String areaId;
        private String jobType;
        private String mail;
        private String industryId;
        private String modifyTime;
        private String searchingStatusName;
        /**
         * verifyTime is a String here but an Object in JobHomeItemBean rows, so copying between
         * the two needs an explicit conversion; no date parsing happens in this class.
         */
        private String verifyTime;
        private String workExpName;
        /**
         * billingCycleId and billingCycleName are stored independently; changing the id does not
         * update the name.
         */
        private Integer billingCycleId;
        private String title;
        private Integer status;
        /**
         * translationType is Integer here but String in JobHomeItemBean rows; converting one way,
         * String.valueOf(2) gives "2", while the other way Integer.valueOf on non-numeric text
         * throws NumberFormatException.
         */
        private Integer translationType;
        private String contacts;
        private Integer workNature;
        private Integer accountType;
        /**
         * expectSalary is a single Number rather than a min and max pair; a stored Double of
         * 6800.9 yields 6800 from intValue(), because that call truncates.
         */
        private Number expectSalary;
        private String workExpId;
        private Integer deleted;
        private String degreeName;
        private String petName;
        private String billingCycleName;
        private String workNatureName;
        private String recruitingResumeId;
        /**
         * yearDay is kept as plain text and is not parsed or validated here.
         */
        private String yearDay;
        private String selfIntroduction;
        /**
         * jobSearchingStatus and searchingStatusName are set separately, so nothing guarantees
         * that the name matches the code.
         */
        private Integer jobSearchingStatus;
        private String industryName;
        private String dataType;
        private String tel;
        private String refreshTime;
        private Integer isExpired;
        private String countryName;
        private String releaseTime;
        private String workStation;
        private String content;
        private String positionName;
        private String positionId;
        private String languageId;
        private String priceFlag;
        /**
         * Holds phone numbers apart from the single tel field; it remains null until set, and no
         * code reconciles it with tel.
         */
        private List<String> phoneList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public String getDegreeRequired() {
            return degreeRequired;
        }

        public void setDegreeRequired(String degreeRequired) {
            this.degreeRequired = degreeRequired;
        }

        public Integer getHas_resume() {
            return has_resume;
        }

        public void setHas_resume(Integer has_resume) {
            this.has_resume = has_resume;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public void setGenderId(Integer genderId) {
            this.genderId = genderId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEsInfoId() {
            return esInfoId;
        }

        public void setEsInfoId(String esInfoId) {
            this.esInfoId = esInfoId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getSearchingStatusName() {
            return searchingStatusName;
        }

        public void setSearchingStatusName(String searchingStatusName) {
            this.searchingStatusName = searchingStatusName;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public Integer getBillingCycleId() {
            return billingCycleId;
        }

        public void setBillingCycleId(Integer billingCycleId) {
            this.billingCycleId = billingCycleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getTranslationType() {
            return translationType;
        }

        public void setTranslationType(Integer translationType) {
            this.translationType = translationType;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public Integer getWorkNature() {
            return workNature;
        }

        public void setWorkNature(Integer workNature) {
            this.workNature = workNature;
        }

        public Integer getAccountType() {
            return accountType;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        /**
         * Returns whatever Number subclass was stored, or null; the caller chooses the conversion.
         */
        public Number getExpectSalary() {
            return expectSalary;
        }

        public void setExpectSalary(Number expectSalary) {
            this.expectSalary = expectSalary;
        }

        public String getWorkExpId() {
            return workExpId;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public Integer getDeleted() {
            return deleted;
        }

        public void setDeleted(Integer deleted) {
            this.deleted = deleted;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }

        public String getWorkNatureName() {
            return workNatureName;
        }

        public void setWorkNatureName(String workNatureName) {
            this.workNatureName = workNatureName;
        }

        public String getRecruitingResumeId() {
            return recruitingResumeId;
        }

        public void setRecruitingResumeId(String recruitingResumeId) {
            this.recruitingResumeId = recruitingResumeId;
        }

        public String getYearDay() {
            return yearDay;
        }

        public void setYearDay(String yearDay) {
            this.yearDay = yearDay;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public void setSelfIntroduction(String selfIntroduction) {
            this.selfIntroduction = selfIntroduction;
        }

        public Integer getJobSearchingStatus() {
            return jobSearchingStatus;
        }

        public void setJobSearchingStatus(Integer jobSearchingStatus) {
            this.jobSearchingStatus = jobSearchingStatus;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getWorkStation() {
            return workStation;
        }

        public void setWorkStation(String workStation) {
            this.workStation = workStation;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        /**
         * Returns the stored list itself, or null if setPhoneList was never called, so callers
         * should check before iterating or adding.
         */
        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }
    }
}
