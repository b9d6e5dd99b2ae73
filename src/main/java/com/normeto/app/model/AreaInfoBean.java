/*
 * Holds one area record: an area id, an areaPid, Integer flags named defaultFlag, deleted and
 * isEnabled, a name, a symbol and a time zone. Every field is a String or a boxed Integer, so any
 * of them can be null when the source data leaves it out. The accessors pass values through
 * unchanged.
 */
package com.normeto.app.model;

/**
 * 地区信息
 */
public class AreaInfoBean {

    private String areaId;
    private String areaPid;
    private Integer defaultFlag;
    private Integer deleted;
    private Integer isEnabled;
    private String name;
    private Integer symbol;
    private Integer timeZone;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaPid() {
        return areaPid;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public String getName() {
        return name;
    }

    public Integer getSymbol() {
        return symbol;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaPid(String areaPid) {
        this.areaPid = areaPid;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(Integer symbol) {
        this.symbol = symbol;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }
}
