/*
 * Holds one page of job listing results as plain mutable data: paging numbers and three untyped
 * slots at the top level, a list of ResultListDTO rows, and a list of LabelListDTO tags inside
 * each row. All three types expose their private fields only through getter and setter pairs, with
 * no constructor logic, validation or conversion. Every field therefore starts as null and holds
 * whatever the last setter call stored. A page is filled by creating the outer bean, setting rows
 * into resultList and labels into each row's labelList, and readers walk the same path back down.
 * Nothing in the code ties the paging counts to the list contents.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

/**
 * Outer page container; each instance keeps its own independent field references and shares no
 * static state with other instances.
 */
public class JobHomeItemBean {

    /**
     * The paging fields are boxed Integer, so they can be null; writing int n = getCount() throws
     * NullPointerException when setCount was never called.
     */
    private Integer count;
    /**
     * Nothing ties count or totalCount to the size of resultList; for example, count can read 10
     * while resultList holds 3 rows or is null.
     */
    private Integer totalCount;
    /**
     * Compare these Integer values with equals rather than ==: two separately boxed values of 200
     * lie outside the cached range -128 to 127 and can be distinct objects, so == may report
     * false.
     */
    private Integer currentPage;
    /**
     * orgMap, resultMap and commentList are typed Object, so the compiler checks nothing about
     * their shape; a reader has to test with instanceof and cast before use.
     */
    private Object orgMap;
    private Object resultMap;
    private Object commentList;
    /**
     * The setter stores the caller's list reference as given and the getter returns that same
     * reference, so later changes made through either side show up in the bean.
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
     * Returns null when setResultList was never called, so guard before iterating.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * One listing row; being a static nested class, it can be created without an outer instance,
     * as new JobHomeItemBean.ResultListDTO().
     */
    public static class ResultListDTO {

        /**
         * isExpired, deleted, status, stickyTop and urgentRecruitment are Integer rather than
         * boolean, so a row can carry null as well as any numeric code; test them with equals, or
         * check for null before unboxing.
         */
        private Integer isExpired;
        private String recruitingInfoId;
        private String tel;
        private String createTime;
        private Integer deleted;
        private String countryCityName;
        private Integer status;
        private Integer workNature;
        private String contacts;
        private Integer urgentRecruitment;
        private String avatarPath;
        private String modifyTime;
        private String mail;
        private String dataType;
        private Integer recruitNum;
        private String userId;
        private String jobType;
        private String jobTypeName;
        /**
         * isDelivery is a String even though it is named like a flag, so compare it as text, not
         * as a number as with isExpired.
         */
        private String isDelivery;
        private String refreshTime;
        private String degreeRequired;
        private String translationType;
        private String countryName;
        private String location;
        private String billingCycleName;
        private Integer accountType;
        private String industryId;
        private String degreeName;
        private String languageId;
        private String workExpId;
        private String cityId;
        /**
         * verifyTime is Object while createTime, modifyTime, refreshTime and releaseTime are
         * String; this class parses none of them, so any ordering or date arithmetic is left to
         * the caller.
         */
        private Object verifyTime;
        private String industryName;
        private String cityName;
        private String entName;
        private String esInfoId;
        private String workExpName;
        private String releaseTime;
        private String title;
        private String areaId;
        /**
         * Salary bounds are Number, so the concrete subclass is whatever the setter received; a
         * stored Double of 4500.75 gives 4500 from intValue(), which truncates, so use
         * doubleValue() when fractions matter. Nothing here checks that salaryRangeMin is at most
         * salaryRangeMax.
         */
        private Number salaryRangeMax;
        private String positionName;
        private String moneyUnitFlag;
        private Number salaryRangeMin;
        private String positionId;
        private String priceFlag;
        private Integer stickyTop;
        //个人名
        private String petName;
        //内容
        private String content;
        //企业地址
        private String entAddress;
        /**
         * Holds this row's labels; it stays null until setLabelList is called, and the getter
         * hands back the stored list itself, so adding to the returned list changes this row.
         */
        private List<LabelListDTO> labelList;

        /**
         * These phoneList accessors sit above the field declaration; Java resolves fields
         * regardless of declaration order, so moving them changes nothing.
         */
        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * Phone numbers as separate strings, independent of the single tel field; no code keeps
         * the two consistent.
         */
        private List<String> phoneList;

        public String getPriceFlag() {
            return priceFlag;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public Integer getStickyTop() {
            return stickyTop;
        }

        public void setStickyTop(Integer stickyTop) {
            this.stickyTop = stickyTop;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public String getRecruitingInfoId() {
            return recruitingInfoId;
        }

        public void setRecruitingInfoId(String recruitingInfoId) {
            this.recruitingInfoId = recruitingInfoId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        public String getCountryCityName() {
            return countryCityName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getWorkNature() {
            return workNature;
        }

        public void setWorkNature(Integer workNature) {
            this.workNature = workNature;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public Integer getUrgentRecruitment() {
            return urgentRecruitment;
        }

        public void setUrgentRecruitment(Integer urgentRecruitment) {
            this.urgentRecruitment = urgentRecruitment;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public Integer getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(Integer recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getJobTypeName() {
            return jobTypeName;
        }

        public void setJobTypeName(String jobTypeName) {
            this.jobTypeName = jobTypeName;
        }

        public String getIsDelivery() {
            return isDelivery;
        }

        public void setIsDelivery(String isDelivery) {
            this.isDelivery = isDelivery;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public String getDegreeRequired() {
            return degreeRequired;
        }

        public void setDegreeRequired(String degreeRequired) {
            this.degreeRequired = degreeRequired;
        }

        public String getTranslationType() {
            return translationType;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }

        public Integer getAccountType() {
            return accountType;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public String getWorkExpId() {
            return workExpId;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        //公司名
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

        public String getWorkExpName() {
            return workExpName;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * Returns the stored Number unchanged, so callers must pick a conversion such as
         * intValue() or doubleValue() themselves and handle null.
         */
        public Number getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public void setSalaryRangeMax(Number salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public Number getSalaryRangeMin() {
            return salaryRangeMin;
        }

        public void setSalaryRangeMin(Number salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
        }

        //职位ID
        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        //个人名
        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEntAddress() {
            return entAddress;
        }

        public void setEntAddress(String entAddress) {
            this.entAddress = entAddress;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }


        /**
         * A single label made of an Integer id and a String name; both may be null because nothing
         * requires them to be set.
         */
        public static class LabelListDTO {

            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
