/*
 * Holds values from a login: area, authorization, reactivation, user and language ids, all strings
 * that read null until set.
 */
package com.seldenex.android.module_library.model;

public class LoginBean {

    private String areaId;
    /**
     * Authorization and Reactivate start with a capital, so their setters assign them without
     * this; the lower-case parameters do not shadow them.
     */
    private String Authorization;
    private String Reactivate;
    private String userId;
    private String languageId;

    public String getAreaId() {
        return areaId;
    }

    public String getAuthorization() {
        return Authorization;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getReactivate() {
        return Reactivate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setReactivate(String reactivate) {
        Reactivate = reactivate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
