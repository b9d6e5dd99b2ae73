/*
 * Plain data holder for a fixed set of text and numeric properties. It has one private field and
 * one public getter/setter pair for each property. Nothing here validates, converts or derives a
 * value, so whatever a caller sets is exactly what the matching getter returns.
 */
package com.normeto.app.jobrecruitment.model;

/**
 * No constructor is declared, so the class gets the implicit no-argument one. Every field
 * therefore starts as null and stays null until its setter runs. Callers that read this object
 * must treat every getter as possibly returning null.
 */
public class SendResumeBean {
   private String recruitingResumeId;
   /**
    * The numeric properties are boxed Integer rather than int, so null can mean "not set" as
    * distinct from zero. Unboxing one of these getters into an int before its setter has run
    * throws NullPointerException.
    */
   private Integer jobSearchingStatus	;
   private String areaId;
   private String cityId;
   private String mail;
   private String contacts;
   private String tel;
   private Integer genderId;
   private String avatar;
   private String resumePath;
   private String yearDay;
   private String workExpId;
   private String selfIntroduction;
   private Integer degreeRequired	;
   private String workStation;
   private String industryId;
   private String positionId;
   private String jobType;
   /**
    * expectSalary is held as a String rather than a number, so no parsing or range check happens
    * here. Any text passed in is stored unchanged, including an empty string.
    */
   private String expectSalary	;
   private Integer billingCycleId;
   private Integer workNature;
   private String moneyUnitId	;
   private Integer isHide;

   /**
    * A second group of properties follows. Like the first group, these are only stored and
    * returned, and the setters may be called in any order.
    */
   private String workLanguageIds;
   private String serviceId;
   private String userId;
   private String originalLanguageId;
   private String title;

    /**
     * The getters hand back the stored value directly, with no defaulting, so an unset property
     * comes back as null.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBillingCycleId() {
        return billingCycleId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getContacts() {
        return contacts;
    }

    public Integer getDegreeRequired() {
        return degreeRequired;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public Integer getJobSearchingStatus() {
        return jobSearchingStatus;
    }

    public String getJobType() {
        return jobType;
    }

    public String getMail() {
        return mail;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public String getOriginalLanguageId() {
        return originalLanguageId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRecruitingResumeId() {
        return recruitingResumeId;
    }

    public String getResumePath() {
        return resumePath;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkExpId() {
        return workExpId;
    }

    public String getWorkLanguageIds() {
        return workLanguageIds;
    }

    public Integer getWorkNature() {
        return workNature;
    }

    public String getWorkStation() {
        return workStation;
    }

    public String getYearDay() {
        return yearDay;
    }



    /**
     * Each setter overwrites its field with whatever is passed, including null or an empty string,
     * so passing null clears a property.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillingCycleId(Integer billingCycleId) {
        this.billingCycleId = billingCycleId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDegreeRequired(Integer degreeRequired) {
        this.degreeRequired = degreeRequired;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    /**
     * Any Integer is accepted here; no check limits isHide to particular values.
     */
    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setJobSearchingStatus(Integer jobSearchingStatus) {
        this.jobSearchingStatus = jobSearchingStatus;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public void setOriginalLanguageId(String originalLanguageId) {
        this.originalLanguageId = originalLanguageId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRecruitingResumeId(String recruitingResumeId) {
        this.recruitingResumeId = recruitingResumeId;
    }

    public void setResumePath(String resumePath) {
        this.resumePath = resumePath;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkExpId(String workExpId) {
        this.workExpId = workExpId;
    }

    public void setWorkLanguageIds(String workLanguageIds) {
        this.workLanguageIds = workLanguageIds;
    }

    public void setWorkNature(Integer workNature) {
        this.workNature = workNature;
    }

    public void setWorkStation(String workStation) {
        this.workStation = workStation;
    }

    public void setYearDay(String yearDay) {
        this.yearDay = yearDay;
    }
}
