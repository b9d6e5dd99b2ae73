/*
 * Models one page of a paged list result: page counters plus the list of PageBreakListDTO records
 * on that page. Each record is a flat set of listing values, several of them ids paired with
 * display names, and may carry nested LabelListDTO label entries and a list of phone strings. All
 * types here are passive property holders with no logic: callers fill them through the setters and
 * read them back through the getters. No field has an initializer, so every value is null until
 * set.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

/**
 * The counts are stored exactly as given; nothing checks that currentPage lies within pageCount or
 * that the list size matches totalCount.
 */
public class JobHistoryCollectBean {
    /**
     * Boxed, so an absent value stays null rather than 0; any comparison with pageCount needs a
     * null check first, because unboxing null throws NullPointerException.
     */
    private Integer currentPage;
    /**
     * Null rather than empty until set, so callers iterating it must guard for null.
     */
    private List<PageBreakListDTO> pageBreakList;
    private Integer pageCount;
    /**
     * Kept independently of pageBreakList; the list's size is neither derived from nor checked
     * against this value.
     */
    private Integer totalCount;

    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored reference without copying, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Stores the given list reference as is; passing null returns it to the unset state.
     */
    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One record of the page. Ids are kept as Strings next to their display names, for example
     * cityId beside cityName, and the two are never cross-checked here.
     */
    public static class PageBreakListDTO {
        /**
         * Integer flags and codes in this class are boxed, so null means unset; this class gives
         * their numeric values no meaning of its own.
         */
        private Integer accountType;
        private String areaId;
        private String avatar;
        private String avatarPath;
        private String billingCycleName;
        private String cityId;
        private String cityName;
        private String collectAreaId;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        private String createTime;
        private String degreeName;
        private String degreeRequired;
        private Integer deleted;
        private String entAddress;
        private String entName;
        /**
         * Number lets the stored value be an integer or a decimal type, and readers pick the
         * conversion: a stored Double 3500.5 gives intValue() 3500 and doubleValue() 3500.5.
         */
        private Number expectSalary;
        private Integer genderId;
        private String industryId;
        private String industryName;
        /**
         * Kept as a String while the neighbouring isExpired and isFavorite are Integers, so checks
         * on it must compare text, not numbers.
         */
        private String isDelivery;
        private Integer isExpired;
        /**
         * Boxed Integer rather than boolean, so any integer or null can be stored; this class does
         * not restrict it to 0 or 1.
         */
        private Integer isFavorite;
        private String jobType;
        private String jobTypeName;
        /**
         * Unlike JobEntBean's image list this has no initializer, so it is null until setLabelList
         * is called.
         */
        private List<LabelListDTO> labelList;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        private String petName;
        /**
         * Raw strings, with no format check or de-duplication done here.
         */
        private List<String> phoneList;
        private String positionId;
        private String positionName;
        private String priceFlag;
        private Integer recruitNum;
        /**
         * Two separate id fields; either may be null, and this class does not require exactly one
         * of them to be set.
         */
        private String recruitingInfoId;
        private String recruitingResumeId;
        /**
         * Time values in this class are plain Strings, not parsed dates, so ordering or comparing
         * them depends on their text format.
         */
        private String refreshTime;
        private String releaseTime;
        /**
         * Max and min are stored independently; nothing ensures salaryRangeMin does not exceed
         * salaryRangeMax, or that either one is set.
         */
        private Number salaryRangeMax;
        private Number salaryRangeMin;
        private Integer status;
        private Integer stickyTop;
        private String tel;
        private String title;
        private String translationType;
        private Integer urgentRecruitment;
        private String userId;
        private String userMq;
        /**
         * Typed as Object, so whatever value is stored comes back unchanged, and callers must
         * check its runtime type before casting.
         */
        private Object verifyTime;
        private String workExpId;
        private String workExpName;
        private Integer workNature;
        private String workNatureName;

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

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCollectAreaId() {
            return collectAreaId;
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

        public String getEntAddress() {
            return entAddress;
        }

        public String getEntName() {
            return entName;
        }

        /**
         * Returns the raw Number; calling intValue() on a null result throws NullPointerException.
         */
        public Number getExpectSalary() {
            return expectSalary;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getIsDelivery() {
            return isDelivery;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public String getJobType() {
            return jobType;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        /**
         * Returns the live list or null, so changing the returned list changes this record.
         */
        public List<LabelListDTO> getLabelList() {
            return labelList;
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

        public String getPetName() {
            return petName;
        }

        public List<String> getPhoneList() {
            return phoneList;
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

        public Integer getRecruitNum() {
            return recruitNum;
        }

        public String getRecruitingInfoId() {
            return recruitingInfoId;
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

        public Number getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public Number getSalaryRangeMin() {
            return salaryRangeMin;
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

        public String getTranslationType() {
            return translationType;
        }

        public Integer getUrgentRecruitment() {
            return urgentRecruitment;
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

        public String getWorkExpId() {
            return workExpId;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public Integer getWorkNature() {
            return workNature;
        }

        public String getWorkNatureName() {
            return workNatureName;
        }

        /**
         * Setters assign directly with no validation or copying, so null and out-of-range values
         * are accepted.
         */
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

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCollectAreaId(String collectAreaId) {
            this.collectAreaId = collectAreaId;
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

        public void setEntAddress(String entAddress) {
            this.entAddress = entAddress;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        /**
         * Accepts any Number subclass, e.g. Integer 5000 or Double 5000.0, and keeps it as given
         * without converting.
         */
        public void setExpectSalary(Number expectSalary) {
            this.expectSalary = expectSalary;
        }

        public void setGenderId(Integer genderId) {
            this.genderId = genderId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setIsDelivery(String isDelivery) {
            this.isDelivery = isDelivery;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up in this record.
         */
        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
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

        public void setPetName(String petName) {
            this.petName = petName;
        }

        /**
         * Same as setLabelList: the reference is kept and no copy is made.
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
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

        public void setRecruitNum(Integer recruitNum) {
            this.recruitNum = recruitNum;
        }

        public void setRecruitingInfoId(String recruitingInfoId) {
            this.recruitingInfoId = recruitingInfoId;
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

        public void setSalaryRangeMax(Number salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public void setSalaryRangeMin(Number salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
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

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setUrgentRecruitment(Integer urgentRecruitment) {
            this.urgentRecruitment = urgentRecruitment;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        /**
         * Any object is accepted, so different records can hold values of different types here.
         */
        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public void setWorkNature(Integer workNature) {
            this.workNature = workNature;
        }

        public void setWorkNatureName(String workNatureName) {
            this.workNatureName = workNatureName;
        }

        /**
         * A single label: an Integer id and its display name, stored with no lookup or validation.
         */
        public static class LabelListDTO {
            /**
             * Boxed, so a label without an id reads back as null.
             */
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
