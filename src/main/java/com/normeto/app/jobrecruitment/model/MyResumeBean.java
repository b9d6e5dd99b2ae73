/*
 * Models a paged list of resume entries together with a group of chat-robot settings, and lets
 * each entry, PageBreakListDTO, travel through an Android Parcel. The outer class and OrgMapDTO
 * are plain mutable holders whose getters return exactly what their setters stored.
 * PageBreakListDTO writes a fixed subset of its fields in writeToParcel, and its Parcel
 * constructor, reached through CREATOR, reads them back in the same order, with a presence byte
 * marking each nullable Integer. Fields outside that subset come back null after a round trip,
 * while isSelect and languageId do travel.
 */
package com.normeto.app.jobrecruitment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyResumeBean  {

    /**
     * currentPage, pageCount and totalCount are boxed and independent. Nothing here checks that
     * currentPage lies within pageCount or that the list size matches totalCount.
     */
    private Integer currentPage;
    private Integer pageCount;
    /**
     * A primitive int, unlike the other counters, so it reads 0 when never set and cannot hold
     * null.
     */
    private int chatFuncRobotId;
    private String chatFuncRobotName;
    private String chatFuncRobotMq;
    private String chatFuncRobotLanguageId;
    private String chatFuncRobotUserId;
    private String chatFuncMsgType;
    private Integer totalCount;
    /**
     * The getter returns this list itself, so changes made through it, such as calling setSelect
     * on an element, are seen by every holder of this bean.
     */
    private List<PageBreakListDTO> pageBreakList;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public int getChatFuncRobotId() {
        return chatFuncRobotId;
    }

    public String getChatFuncRobotName() {
        return chatFuncRobotName;
    }

    public String getChatFuncRobotMq() {
        return chatFuncRobotMq;
    }

    public String getChatFuncRobotLanguageId() {
        return chatFuncRobotLanguageId;
    }

    public String getChatFuncRobotUserId() {
        return chatFuncRobotUserId;
    }

    public String getChatFuncMsgType() {
        return chatFuncMsgType;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setChatFuncRobotId(int chatFuncRobotId) {
        this.chatFuncRobotId = chatFuncRobotId;
    }

    public void setChatFuncRobotName(String chatFuncRobotName) {
        this.chatFuncRobotName = chatFuncRobotName;
    }

    public void setChatFuncRobotMq(String chatFuncRobotMq) {
        this.chatFuncRobotMq = chatFuncRobotMq;
    }

    public void setChatFuncRobotLanguageId(String chatFuncRobotLanguageId) {
        this.chatFuncRobotLanguageId = chatFuncRobotLanguageId;
    }

    public void setChatFuncRobotUserId(String chatFuncRobotUserId) {
        this.chatFuncRobotUserId = chatFuncRobotUserId;
    }

    public void setChatFuncMsgType(String chatFuncMsgType) {
        this.chatFuncMsgType = chatFuncMsgType;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    /**
     * Being Parcelable lets an entry be put in an Intent or Bundle, but only the fields written in
     * writeToParcel survive that trip.
     */
    public static class PageBreakListDTO implements Parcelable {
        private String countryName;
        private Integer status;
        private String titleCn;
        private String titleEn;
        private String titleFr;
        private String contentCn;
        private String serviceId;
        private String languageId;
        private String avatar;
        private String resumeWorkExp;
        private String positionName;
        private String countryCityName;
        private String contacts;
        private String areaId;
        private String billingCycleName;
        private Integer isExpired;
        /**
         * Fields typed Object from here through degreeName accept any value and are neither
         * written nor read by the parcel code, so on an entry rebuilt from a Parcel they are null.
         */
        private Object numberUnitId;
        private Object numberUnitName;
        private Object priceUnit;
        private Object purchasable;
        private String releaseTime;
        private String resumePath;
        private Object auditFailureReason;
        private Object countryNameAreaIdVOS;
        private Object number;
        private Object resumeStation;
        private Object contentFr;
        private Object expectSalary;
        private Object contentEn;
        private Object degreeName;
        /**
         * Unlike the Object fields, this flag is parceled as the last byte, so an entry that was
         * selected is still selected after a round trip.
         */
        private boolean isSelect;
        /**
         * orgMap is not written to the Parcel, so an entry rebuilt from one has orgMap null.
         */
        private OrgMapDTO orgMap;
        private String cityId;
        private String cityName;
        private Integer genderId;
        private Integer isModified;
        private String resumeId;
        private String refreshTime;

        /**
         * workLanguageNames and workLanguageIds are not parceled either, and come back null after
         * a round trip.
         */
        private String workLanguageNames;
        private String workLanguageIds;

        /**
         * The no-arg constructor sets languageId to a non-null String, so getLanguageId on a fresh
         * instance returns a String rather than null. isSelect = false only restates Java's
         * default.
         */
        public PageBreakListDTO() {
            isSelect = false;
            languageId = "";
        }

        public String getLanguageId() {
            return languageId;
        }

        /**
         * Accepts null, which replaces the constructor's default. writeString and readString carry
         * a null value through a parcel as null.
         */
        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        /**
         * Reads in exactly the order writeToParcel writes: nine strings, status, isExpired, two
         * strings, isModified, six strings, genderId, three strings, then the isSelect byte.
         * Reordering, adding or removing a read without the same change in writeToParcel shifts
         * every later value into the wrong field. This constructor does not call the no-arg one,
         * so languageId is whatever was parceled, null included.
         */
        public PageBreakListDTO(Parcel in) {
            titleCn = in.readString();
            titleEn = in.readString();
            titleFr = in.readString();
            contentCn = in.readString();
            areaId = in.readString();
            cityId = in.readString();
            cityName = in.readString();
            countryName = in.readString();
            countryCityName = in.readString();
            // A presence byte of 0 means the Integer was null and no int follows; any other byte
            // means an int follows. For status 7 the writer emits byte 1 and then 7, so this
            // branch reads 1 and then 7.
            if (in.readByte() == 0) {
                status = null;
            } else {
                status = in.readInt();
            }
            if (in.readByte() == 0) {
                isExpired = null;
            } else {
                isExpired = in.readInt();
            }
            serviceId = in.readString();
            languageId = in.readString();
            if (in.readByte() == 0) {
                isModified = null;
            } else {
                isModified = in.readInt();
            }
            releaseTime = in.readString();
            refreshTime = in.readString();
            resumeId = in.readString();
            resumePath = in.readString();
            resumeWorkExp = in.readString();
            positionName = in.readString();
            if (in.readByte() == 0) {
                genderId = null;
            } else {
                genderId = in.readInt();
            }
            avatar = in.readString();
            contacts = in.readString();
            billingCycleName = in.readString();
            // Any non-zero byte reads as true, though the writer only ever emits 1 or 0.
            isSelect = in.readByte() != 0;
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild instances;
         * createFromParcel delegates to the Parcel constructor above.
         */
        public static final Creator<PageBreakListDTO> CREATOR = new Creator<PageBreakListDTO>() {
            @Override
            public PageBreakListDTO createFromParcel(Parcel in) {
                return new PageBreakListDTO(in);
            }

            @Override
            public PageBreakListDTO[] newArray(int size) {
                return new PageBreakListDTO[size];
            }
        };

        /**
         * Boolean accessor named isSelect, paired with setSelect below rather than a setIsSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }
        public Object getNumber() {
            return number;
        }

        public Object getContentEn() {
            return contentEn;
        }

        public Object getResumeStation() {
            return resumeStation;
        }

        public Object getContentFr() {
            return contentFr;
        }

        public Object getCountryNameAreaIdVOS() {
            return countryNameAreaIdVOS;
        }

        public Object getDegreeName() {
            return degreeName;
        }

        public Object getExpectSalary() {
            return expectSalary;
        }

        public void setCountryNameAreaIdVOS(Object countryNameAreaIdVOS) {
            this.countryNameAreaIdVOS = countryNameAreaIdVOS;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public void setResumeStation(Object resumeStation) {
            this.resumeStation = resumeStation;
        }

        public void setContentEn(Object contentEn) {
            this.contentEn = contentEn;
        }

        public void setContentFr(Object contentFr) {
            this.contentFr = contentFr;
        }

        public void setDegreeName(Object degreeName) {
            this.degreeName = degreeName;
        }

        public void setExpectSalary(Object expectSalary) {
            this.expectSalary = expectSalary;
        }

        /**
         * Changes only this entry. Nothing clears the flag on other entries in the list, so if
         * only one entry may be selected, the caller must enforce that.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public Object getPurchasable() {
            return purchasable;
        }

        public void setPurchasable(Object purchasable) {
            this.purchasable = purchasable;
        }

        /**
         * Returns an Object, so callers must test its type before casting.
         */
        public Object getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(Object priceUnit) {
            this.priceUnit = priceUnit;
        }

        public Object getNumberUnitName() {
            return numberUnitName;
        }

        public void setNumberUnitName(Object numberUnitName) {
            this.numberUnitName = numberUnitName;
        }

        public Object getNumberUnitId() {
            return numberUnitId;
        }

        public void setNumberUnitId(Object numberUnitId) {
            this.numberUnitId = numberUnitId;
        }

        public Object getAuditFailureReason() {
            return auditFailureReason;
        }

        public void setAuditFailureReason(Object auditFailureReason) {
            this.auditFailureReason = auditFailureReason;
        }

        public OrgMapDTO getOrgMap() {
            return orgMap;
        }

        public void setOrgMap(OrgMapDTO orgMap) {
            this.orgMap = orgMap;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getTitleFr() {
            return titleFr;
        }

        public void setTitleFr(String titleFr) {
            this.titleFr = titleFr;
        }

        public String getContentCn() {
            return contentCn;
        }

        public void setContentCn(String contentCn) {
            this.contentCn = contentCn;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getResumeWorkExp() {
            return resumeWorkExp;
        }

        public void setResumeWorkExp(String resumeWorkExp) {
            this.resumeWorkExp = resumeWorkExp;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getCountryCityName() {
            return countryCityName;
        }

        public void setCountryCityName(String countryCityName) {
            this.countryCityName = countryCityName;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getBillingCycleName() {
            return billingCycleName;
        }

        public void setBillingCycleName(String billingCycleName) {
            this.billingCycleName = billingCycleName;
        }

        /**
         * isExpired survives parceling with null preserved, through its presence byte.
         */
        public Integer getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getResumePath() {
            return resumePath;
        }

        public void setResumePath(String resumePath) {
            this.resumePath = resumePath;
        }

        /**
         * cityId and cityName are parceled, as the sixth and seventh strings.
         */
        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public String getWorkLanguageNames() {
            return workLanguageNames;
        }

        public String getWorkLanguageIds() {
            return workLanguageIds;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setGenderId(Integer genderId) {
            this.genderId = genderId;
        }

        public void setWorkLanguageNames(String workLanguageNames) {
            this.workLanguageNames = workLanguageNames;
        }

        public void setWorkLanguageIds(String workLanguageIds) {
            this.workLanguageIds = workLanguageIds;
        }

        public Integer getIsModified() {
            return isModified;
        }

        public void setIsModified(Integer isModified) {
            this.isModified = isModified;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        @Override
        public int describeContents() {
            // 0 is the bitmask of special contents, meaning the written data holds no file
            // descriptors.
            return 0;
        }

        /**
         * Writes the parceled subset in the fixed order the Parcel constructor reads it and does
         * not consult flags. Object-typed fields, orgMap, workLanguageNames and workLanguageIds
         * are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(titleCn);
            dest.writeString(titleEn);
            dest.writeString(titleFr);
            dest.writeString(contentCn);
            dest.writeString(areaId);
            dest.writeString(cityId);
            dest.writeString(cityName);
            dest.writeString(countryName);
            dest.writeString(countryCityName);
            // Each nullable Integer gets a marker byte before it, because writeInt cannot
            // represent null and unboxing a null Integer for writeInt would throw
            // NullPointerException.
            if (status == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(status);
            }
            if (isExpired == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isExpired);
            }
            dest.writeString(serviceId);
            dest.writeString(languageId);
            if (isModified == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isModified);
            }
            dest.writeString(releaseTime);
            dest.writeString(refreshTime);
            dest.writeString(resumeId);
            dest.writeString(resumePath);
            dest.writeString(resumeWorkExp);
            dest.writeString(positionName);
            if (genderId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(genderId);
            }
            dest.writeString(avatar);
            dest.writeString(contacts);
            dest.writeString(billingCycleName);
            // The boolean is written as a single byte, 1 for true and 0 for false, matching the
            // read that compares the byte with 0.
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        /**
         * Plain holder with two strings. It does not implement Parcelable, and the enclosing class
         * never writes it to a Parcel.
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
