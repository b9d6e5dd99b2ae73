/*
 * Describes one price option as mutable fields with paired getters and setters, and no method
 * checks or derives anything. Several fields are typed Object, so they take a value of any type,
 * and readers must check or cast before using one. The numeric fields number, price and priceOff
 * are boxed and null until set, while select is the only field with an explicit starting value.
 */
package com.normeto.app.vip.model;

import java.util.List;

public class CommoditiesPriceBean {
    /**
     * Typed Object, so a caller needs an instanceof check before treating the value as a number or
     * a list.
     */
    private Object containsNum;
    private String description;
    private String detailIcon;
    private String flag;
    private String id;
    private Object isDiscount;
    private Object moduleIdList;
    private Object moduleIds;
    private String moneyUnitId;
    /**
     * Boxed, so it stays null until set, and an unboxing read such as int n = getNumber() then
     * throws NullPointerException.
     */
    private Integer number;
    /**
     * An Integer, so it holds whole values only, and it is null on a bean where setPrice was never
     * called.
     */
    private Integer price;
    private String priceName;
    /**
     * A boxed Double that is null until set, so arithmetic on getPriceOff() without a null check
     * throws NullPointerException.
     */
    private Double priceOff;
    private Object remark;
    private List<String> unitList;
    /**
     * Starts false and is changed only through setSelect; no other field depends on it.
     */
    private boolean select = false;
    public Object getContainsNum() {
        return containsNum;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public Object getIsDiscount() {
        return isDiscount;
    }

    public Object getModuleIdList() {
        return moduleIdList;
    }

    public Object getModuleIds() {
        return moduleIds;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPriceName() {
        return priceName;
    }

    public Double getPriceOff() {
        return priceOff;
    }

    public Object getRemark() {
        return remark;
    }

    /**
     * Returns the stored list reference, which is null until setUnitList has run.
     */
    public List<String> getUnitList() {
        return unitList;
    }

    /**
     * The boolean getter uses the is prefix rather than get, so code looking for getSelect will
     * not find it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setContainsNum(Object containsNum) {
        this.containsNum = containsNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDiscount(Object isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setModuleIdList(Object moduleIdList) {
        this.moduleIdList = moduleIdList;
    }

    public void setModuleIds(Object moduleIds) {
        this.moduleIds = moduleIds;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setPriceOff(Double priceOff) {
        this.priceOff = priceOff;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList;
    }

}
