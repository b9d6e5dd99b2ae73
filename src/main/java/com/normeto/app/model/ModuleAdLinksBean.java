/*
 * Holds the values of one link entry behind direct getters and setters, with no logic of its own.
 */
package com.normeto.app.model;

public class ModuleAdLinksBean {

    /**
     * accessAddress and linkName are Object, so any value or null is accepted, and readers must
     * check the runtime type before casting.
     */
    private Object accessAddress;
    private String adImg;
    private String linkId;
    private Object linkName;
    /**
     * openMode and sort are boxed Integers, null until set; the class orders nothing itself, so
     * sorting by sort is left to callers and needs a null check first.
     */
    private Integer openMode;
    private Integer sort;

    public Object getAccessAddress() {
        return accessAddress;
    }

    public String getAdImg() {
        return adImg;
    }

    public String getLinkId() {
        return linkId;
    }

    public Object getLinkName() {
        return linkName;
    }

    public Integer getOpenMode() {
        return openMode;
    }

    public Integer getSort() {
        return sort;
    }

    public void setAccessAddress(Object accessAddress) {
        this.accessAddress = accessAddress;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(Object linkName) {
        this.linkName = linkName;
    }

    public void setOpenMode(Integer openMode) {
        this.openMode = openMode;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
