/*
 * Defines a tree of plain mutable data objects with no behaviour beyond storing and returning
 * values. The outer RecruitBean carries three int counters, an OrgMapDTO holding two strings, one
 * detailed ResultMapDTO record and a list of ResultListDTO records. Each record type nests its own
 * LabelListDTO and ImgListDTO classes. Every getter returns the stored primitive or reference as
 * is, and every setter overwrites it with no validation, copying or cross-field check. Setters may
 * therefore be called in any order, and any rule linking fields is left to the code that fills or
 * reads these objects.
 */
package com.normeto.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container that does not implement Serializable, unlike ResultCountBean in the same
 * package, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
public class RecruitBean {

    /**
     * The three ints count, currentPage and totalCount start at 0 and are never derived from
     * resultList. A bean whose list holds 20 rows still reports count 0 until setCount is called.
     */
    private int count;
    /**
     * No range is enforced, so currentPage 5 with totalCount 0 is stored exactly as given; callers
     * that page through results must check the bounds themselves.
     */
    private int currentPage;
    /**
     * orgMap and resultMap both start null and are only filled by their setters, so calling
     * getOrgMap().getOrgTitle() on a fresh bean throws NullPointerException.
     */
    private OrgMapDTO orgMap;
    private ResultMapDTO resultMap;
    private int totalCount;
    /**
     * Starts null rather than empty, unlike the labelList and imgList fields inside the nested
     * records, so code that iterates it needs a null check first.
     */
    private List<ResultListDTO> resultList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public OrgMapDTO getOrgMap() {
        return orgMap;
    }

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the live list, not a copy, so adding or removing rows through the returned reference
     * changes this bean directly.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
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

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Keeps the caller's list reference itself: later changes the caller makes to that list show
     * through getResultList, and passing null returns the field to its initial state.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * Pair of independent strings that both start null; nothing ties the title to the content or
     * requires either to be set.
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
     * Detailed single record that shares most field names with ResultListDTO but is a separate
     * type with no conversion between the two. Only this type has resumePath, hideMail,
     * isFavorite, searchingStatusName, userMq, workNatureName, recruitNum, phoneList and
     * hidePhoneList. Only ResultListDTO has avatar, isDelivery and jobSearchingStatus. Copying one
     * into the other therefore has to be done field by field, and those fields have no counterpart
     * on the other side.
     */
    public static class ResultMapDTO {

        /**
         * Id fields such as areaId, billingCycleId and industryId are Strings, so they are
         * compared with equals, may be null, and are not checked against the matching name fields
         * such as billingCycleName or industryName.
         */
        private String areaId;
        private String avatarPath;
        private String billingCycleId;
        private String billingCycleName;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        /**
         * The time fields createTime, modifyTime, refreshTime and releaseTime are Strings that are
         * never parsed or format-checked here. Comparing two of them with compareTo orders them by
         * characters, which matches time order only if the stored format makes the two agree.
         */
        private String createTime;
        private String degreeName;
        private String degreeRequired;
        /**
         * The ints deleted, isExpired and isFavorite default to 0, so a field that was never set
         * reads the same as an explicit 0. Nothing here limits them to particular values.
         */
        private int deleted;
        private String entName;
        private String resumePath;
        private String expectSalary;
        private String hideMail;
        private String industryId;
        private String industryName;
        private int isExpired;
        private int isFavorite;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        private String searchingStatusName;
        private String petName;
        private String positionId;
        private String positionName;
        private String priceFlag;
        private String recruitingInfoId;
        private String recruitingResumeId;
        private String refreshTime;
        private String releaseTime;
        /**
         * The salary bounds are independent doubles starting at 0.0, and neither setter compares
         * them. A record given min 5000.0 and max 3000.0 keeps both as set, so any min-at-most-max
         * rule is the caller's to check.
         */
        private double salaryRangeMax;
        private double salaryRangeMin;
        private String tel;
        private String title;
        private String userId;
        private String userMq;
        /**
         * Declared as Object, unlike the String time fields, so readers must test its runtime type
         * before casting. Casting to String throws ClassCastException if some other type was
         * stored.
         */
        private Object verifyTime;
        private String workExpId;
        private String workExpName;
        private String workNatureName;
        private String workStation;
        private String translationType;
        /**
         * The ints recruitNum, status and stickyTop also start at 0 and accept any int value.
         */
        private int recruitNum;
        private int status;
        private int stickyTop;
        /**
         * hidePhoneList and phoneList start null, while labelList and imgList below start as empty
         * ArrayLists. On a fresh record getLabelList().size() is 0, but getPhoneList().size()
         * throws NullPointerException.
         */
        private List<String> hidePhoneList;
        /**
         * Created eagerly so that getLabelList().add(...) works on a new record without any setter
         * call. The same holds for imgList on the next line.
         */
        private List<LabelListDTO> labelList = new ArrayList<>();
        private List<ImgListDTO> imgList = new ArrayList<>();
        private List<String> phoneList;

        public String getTranslationType() {
            return translationType;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
        }

        public void setRecruitNum(int recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getResumePath() {
            return resumePath;
        }

        public void setResumePath(String resumePath) {
            this.resumePath = resumePath;
        }

        public String getHideMail() {
            return hideMail;
        }

        public void setHideMail(String hideMail) {
            this.hideMail = hideMail;
        }

        public String getSearchingStatusName() {
            return searchingStatusName;
        }

        public void setSearchingStatusName(String searchingStatusName) {
            this.searchingStatusName = searchingStatusName;
        }

        public String getWorkNatureName() {
            return workNatureName;
        }

        public void setWorkNatureName(String workNatureName) {
            this.workNatureName = workNatureName;
        }


        public int getRecruitNum() {
            return recruitNum;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBillingCycleId() {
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

        public int getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getExpectSalary() {
            return expectSalary;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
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

        public double getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public double getSalaryRangeMin() {
            return salaryRangeMin;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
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

        public String getWorkStation() {
            return workStation;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBillingCycleId(String billingCycleId) {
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

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setExpectSalary(String expectSalary) {
            this.expectSalary = expectSalary;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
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

        public void setSalaryRangeMax(double salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public void setSalaryRangeMin(double salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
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

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public void setWorkStation(String workStation) {
            this.workStation = workStation;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        /**
         * Replaces the eager empty list with the caller's reference, without a copy. After
         * setLabelList(null), getLabelList returns null and the empty-list guarantee no longer
         * holds.
         */
        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        /**
         * Returns the live list, so entries added through it become part of this record at once.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        /**
         * Stored by reference. phoneList and hidePhoneList are set independently, and nothing here
         * keeps them the same length or matches their entries to each other.
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public List<String> getHidePhoneList() {
            return hidePhoneList;
        }

        public void setHidePhoneList(List<String> hidePhoneList) {
            this.hidePhoneList = hidePhoneList;
        }

        /**
         * Nested inside ResultMapDTO, so its full type is RecruitBean.ResultMapDTO.LabelListDTO.
         * It cannot be added to ResultListDTO's labelList, whose element type is a different class
         * with the same fields.
         */
        public static class LabelListDTO {

            /**
             * Primitive id defaulting to 0, so an unset label id cannot be told apart from an
             * explicit 0.
             */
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

        /**
         * Separate type from ResultListDTO.ImgListDTO despite identical fields, so instances are
         * not interchangeable between the two records' image lists.
         */
        public static class ImgListDTO {

            private String imgPath;
            /**
             * Only stored. Neither getImgList nor setImgList reorders the list by it, so entries
             * added with sort 2 and then 1 come back in that insertion order, and callers sort by
             * this value if they need to.
             */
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
    }

    /**
     * Element type of RecruitBean's resultList, and a lighter counterpart of ResultMapDTO. Like
     * that class, it only stores values and checks nothing.
     */
    public static class ResultListDTO {

        private String areaId;
        private String avatar;
        private String avatarPath;
        private String billingCycleId;
        private String billingCycleName;
        private String cityName;
        private String contacts;
        private String content;
        private String countryCityName;
        private String countryName;
        private String createTime;
        private String degreeName;
        private String degreeRequired;
        private int deleted;
        private String entName;
        private String expectSalary;
        private String industryId;
        private String industryName;
        /**
         * isDelivery is a String while the neighbouring isExpired is an int. The former is
         * compared with equals and may be null; the latter reads 0 when unset.
         */
        private String isDelivery;
        private int isExpired;
        /**
         * Holds its value as a String under a different name from ResultMapDTO's
         * searchingStatusName. No mapping between the two fields exists here.
         */
        private String jobSearchingStatus;
        private String languageId;
        private String location;
        private String mail;
        private String modifyTime;
        private String moneyUnitFlag;
        private String petName;
        private String positionId;
        private String positionName;
        private String priceFlag;
        private String recruitingInfoId;
        private String recruitingResumeId;
        private String refreshTime;
        private String releaseTime;
        /**
         * As in ResultMapDTO, these two doubles start at 0.0 and are not checked against each
         * other.
         */
        private double salaryRangeMax;
        private double salaryRangeMin;
        private int status;
        private int stickyTop;
        private String tel;
        private String title;
        private String userId;
        /**
         * Object-typed as in ResultMapDTO, so the same check-before-cast rule applies.
         */
        private Object verifyTime;
        private String workExpId;
        private String workExpName;
        private String workStation;
        private String translationType;
        /**
         * Both lists start empty, so a fresh row can be appended to without first calling a
         * setter.
         */
        private List<LabelListDTO> labelList = new ArrayList<>();
        private List<ImgListDTO> imgList = new ArrayList<>();

        public String getTranslationType() {
            return translationType;
        }

        public void setTranslationType(String translationType) {
            this.translationType = translationType;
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

        public String getBillingCycleId() {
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

        public int getDeleted() {
            return deleted;
        }

        public String getEntName() {
            return entName;
        }

        public String getExpectSalary() {
            return expectSalary;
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

        public int getIsExpired() {
            return isExpired;
        }

        public String getJobSearchingStatus() {
            return jobSearchingStatus;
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

        public String getPositionId() {
            return positionId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPriceFlag() {
            return priceFlag;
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

        public double getSalaryRangeMax() {
            return salaryRangeMax;
        }

        public double getSalaryRangeMin() {
            return salaryRangeMin;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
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

        public Object getVerifyTime() {
            return verifyTime;
        }

        public String getWorkExpId() {
            return workExpId;
        }

        public String getWorkExpName() {
            return workExpName;
        }

        public String getWorkStation() {
            return workStation;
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

        public void setBillingCycleId(String billingCycleId) {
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

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setExpectSalary(String expectSalary) {
            this.expectSalary = expectSalary;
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

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setJobSearchingStatus(String jobSearchingStatus) {
            this.jobSearchingStatus = jobSearchingStatus;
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

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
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

        public void setSalaryRangeMax(double salaryRangeMax) {
            this.salaryRangeMax = salaryRangeMax;
        }

        public void setSalaryRangeMin(double salaryRangeMin) {
            this.salaryRangeMin = salaryRangeMin;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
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

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setWorkExpId(String workExpId) {
            this.workExpId = workExpId;
        }

        public void setWorkExpName(String workExpName) {
            this.workExpName = workExpName;
        }

        public void setWorkStation(String workStation) {
            this.workStation = workStation;
        }

        public List<LabelListDTO> getLabelList() {
            return labelList;
        }

        /**
         * Stores the caller's reference without copying. Passing null makes later getLabelList
         * calls return null instead of an empty list.
         */
        public void setLabelList(List<LabelListDTO> labelList) {
            this.labelList = labelList;
        }

        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        /**
         * Distinct from ResultMapDTO.LabelListDTO, as the two record types each declare their own
         * label class.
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

        public static class ImgListDTO {

            private String imgPath;
            /**
             * Stored only; imgList keeps insertion order regardless of these values.
             */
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
    }
}
