/*
 * Holds one agreement record's ids, title, file path and create and modify times as plain fields.
 * Each getter and setter moves one value unchanged.
 */
package com.seldenex.android.module_library.model;

public class    SysAgreementBean {

    private String agreementId;
    private String areaId;
    private String filePath;
    /**
     * gmtCreate and gmtModified are raw strings, so sorting or formatting them is up to the
     * caller.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * An int rather than a boolean; it reads 0 until set, and any value, such as 2, is stored
     * unchecked.
     */
    private int isEnabled;
    private String title;

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
