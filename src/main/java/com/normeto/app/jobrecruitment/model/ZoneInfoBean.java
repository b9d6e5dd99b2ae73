/*
 * Plain holder for six properties, each with a getter and setter and no logic. With only the
 * implicit constructor, all six start as null.
 */
package com.normeto.app.jobrecruitment.model;

public class ZoneInfoBean {

    private String zoneId;
    private Integer moduleId;
    /**
     * findType, picInternal and picExternal are typed Object, so any kind of value can be stored
     * in them. Callers must check and cast what those getters return, whereas pic is a plain
     * String.
     */
    private Object findType;
    private String pic;
    private Object picInternal;
    private Object picExternal;

    public Object getFindType() {
        return findType;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public String getPic() {
        return pic;
    }

    public Object getPicExternal() {
        return picExternal;
    }

    public Object getPicInternal() {
        return picInternal;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setFindType(Object findType) {
        this.findType = findType;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicExternal(Object picExternal) {
        this.picExternal = picExternal;
    }

    public void setPicInternal(Object picInternal) {
        this.picInternal = picInternal;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
