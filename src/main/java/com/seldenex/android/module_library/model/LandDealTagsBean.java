/*
 * Serializable holder for one tag's id, parent id, names and money unit, plus a selection flag.
 * Each method only reads or writes a single field.
 */
package com.seldenex.android.module_library.model;

import java.io.Serializable;

public class LandDealTagsBean implements Serializable {

    private String id;
    private String nameCn;
    private String name;
    /**
     * Held as a string like id; nothing here checks that it matches any other tag's id.
     */
    private String pid;
    private String moneyUnitFlag;
    private String moneyUnitName;
    /**
     * Set by no other field; it defaults to false and changes only through setSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the bare assignment reaches the field without this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public String getMoneyUnitName() {
        return moneyUnitName;
    }

    public void setMoneyUnitName(String moneyUnitName) {
        this.moneyUnitName = moneyUnitName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
