/*
 * Plain display item with an int resId, a title and a remark, all set by the single constructor
 * and changeable through setters.
 */
package com.normeto.app.model;

public class AccountVipBean {

    private int resId;
    private String title;
    private String remark;

    /**
     * No argument is checked; a null title or remark is stored as given.
     */
    public AccountVipBean(int resId, String title,String remark) {
        this.resId = resId;
        this.title = title;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
