/*
 * Holds one page of resume entries together with its paging numbers: a current page, a page count,
 * a total count and a list of entries. Each entry carries a resume's text in several variants,
 * location and salary data, and a nested organisation block with a title and content. All of it is
 * stored data with no checks, so fields stay null until set and the list getter hands back the
 * very list that was stored.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, and it leaves all four fields null.
 */
public class ResumeManagementBean {

    /**
     * currentPage, pageCount and totalCount are each set on their own; no code here relates
     * currentPage to pageCount or totalCount to the size of pageBreakList, so each must be read as
     * given.
     */
    private Integer currentPage;
    /**
     * Stored by reference, so a caller adding entries to the list it passed to setPageBreakList
     * changes what getPageBreakList returns.
     */
    private List<PageBreakListDTO> pageBreakList;
    private Integer pageCount;
    private Integer totalCount;

    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * May return null on an unset bean, so iterate only after a null check.
     */
    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    /**
     * Returns an Integer that can be null; int pages = getPageCount() throws NullPointerException
     * in that case.
     */
    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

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
     * One resume entry. Text comes in Cn and En variants typed String and an Fr variant typed
     * Object. Several fields such as number, purchasable, refreshTime and releaseTime are also
     * Object, so readers must check their runtime type before casting.
     */
    public static class PageBreakListDTO {
        private String areaId;
        private Object auditFailureReason;
        private String avatar;
        private String billingCycleName;
        private String cityId;
        private String cityName;
        private String contacts;
        private String contentCn;
        private String contentEn;
        /**
         * Object while contentCn and contentEn are String, so code handling all three must cast
         * this one or call toString on it.
         */
        private Object contentFr;
        private String countryCityName;
        private String countryName;
        private Object countryNameAreaIdVOS;
        private String degreeName;
        /**
         * Number, so the value may be any numeric subclass; intValue() drops a fraction, turning
         * 4999.9 into 4999.
         */
        private Number expectSalary;
        /**
         * Nullable Integer, as are isExpired, isModified and status, so null-check before unboxing
         * any of them.
         */
        private Integer genderId;
        private Integer isExpired;
        private Integer isModified;
        private String languageId;
        private String moneyUnitFlag;
        private Object number;
        private Object numberUnitId;
        private Object numberUnitName;
        /**
         * This is ResumeManagementBean.PageBreakListDTO.OrgMapDTO, with fields named content and
         * title rather than the orgContent and orgTitle of PostsDetailBean.OrgMapDTO; neither type
         * can be assigned to the other.
         */
        private OrgMapDTO orgMap;
        private String positionName;
        private Object purchasable;
        /**
         * Object here, whereas PostsDetailBean.ResultMapDTO keeps refreshTime and releaseTime as
         * String, so code shared between the two beans cannot read them the same way.
         */
        private Object refreshTime;
        private Object releaseTime;
        private String resumeId;
        private Object resumePath;
        private Object resumeStation;
        private String resumeWorkExp;
        private String serviceId;
        private Integer status;
        /**
         * titleCn and titleEn are String while titleFr is Object, mirroring the content fields.
         */
        private String titleCn;
        private String titleEn;
        private Object titleFr;

        public String getAreaId() {
            return areaId;
        }

        public Object getAuditFailureReason() {
            return auditFailureReason;
        }

        public String getAvatar() {
            return avatar;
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

        public String getContacts() {
            return contacts;
        }

        public String getContentCn() {
            return contentCn;
        }

        public String getContentEn() {
            return contentEn;
        }

        /**
         * Returns Object; a caller expecting text must check instanceof String before casting.
         */
        public Object getContentFr() {
            return contentFr;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public Object getCountryNameAreaIdVOS() {
            return countryNameAreaIdVOS;
        }

        public String getDegreeName() {
            return degreeName;
        }

        /**
         * Returns the stored Number instance unchanged; call doubleValue() to keep a fraction.
         */
        public Number getExpectSalary() {
            return expectSalary;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public Integer getIsModified() {
            return isModified;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public Object getNumber() {
            return number;
        }

        public Object getNumberUnitId() {
            return numberUnitId;
        }

        public Object getNumberUnitName() {
            return numberUnitName;
        }

        /**
         * Null until setOrgMap is called, so getOrgMap().getTitle() throws NullPointerException on
         * a fresh entry.
         */
        public OrgMapDTO getOrgMap() {
            return orgMap;
        }

        public String getPositionName() {
            return positionName;
        }

        public Object getPurchasable() {
            return purchasable;
        }

        public Object getRefreshTime() {
            return refreshTime;
        }

        public Object getReleaseTime() {
            return releaseTime;
        }

        public String getResumeId() {
            return resumeId;
        }

        public Object getResumePath() {
            return resumePath;
        }

        public Object getResumeStation() {
            return resumeStation;
        }

        public String getResumeWorkExp() {
            return resumeWorkExp;
        }

        public String getServiceId() {
            return serviceId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public Object getTitleFr() {
            return titleFr;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAuditFailureReason(Object auditFailureReason) {
            this.auditFailureReason = auditFailureReason;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContentCn(String contentCn) {
            this.contentCn = contentCn;
        }

        public void setContentEn(String contentEn) {
            this.contentEn = contentEn;
        }

        public void setContentFr(Object contentFr) {
            this.contentFr = contentFr;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryNameAreaIdVOS(Object countryNameAreaIdVOS) {
            this.countryNameAreaIdVOS = countryNameAreaIdVOS;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        /**
         * Stores any Number subclass exactly as given, with no range check, so a negative value is
         * kept as it is.
         */
        public void setExpectSalary(Number expectSalary) {
            this.expectSalary = expectSalary;
        }

        public void setGenderId(Integer genderId) {
            this.genderId = genderId;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setIsModified(Integer isModified) {
            this.isModified = isModified;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public void setNumberUnitId(Object numberUnitId) {
            this.numberUnitId = numberUnitId;
        }

        public void setNumberUnitName(Object numberUnitName) {
            this.numberUnitName = numberUnitName;
        }

        public void setOrgMap(OrgMapDTO orgMap) {
            this.orgMap = orgMap;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPurchasable(Object purchasable) {
            this.purchasable = purchasable;
        }

        public void setRefreshTime(Object refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setReleaseTime(Object releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public void setResumePath(Object resumePath) {
            this.resumePath = resumePath;
        }

        public void setResumeStation(Object resumeStation) {
            this.resumeStation = resumeStation;
        }

        public void setResumeWorkExp(String resumeWorkExp) {
            this.resumeWorkExp = resumeWorkExp;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public void setTitleFr(Object titleFr) {
            this.titleFr = titleFr;
        }

        /**
         * Organisation block of an entry, holding just a title and a content string, both null
         * until set.
         */
        public static class OrgMapDTO {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
