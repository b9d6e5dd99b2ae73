/*
 * Holds one asset record as mutable fields with paired getters and setters, and nests
 * ModuleIdListDTO for the id and name pairs kept in moduleIdList. Each setter stores its argument
 * and each getter returns the field, list fields included by reference, with no checks or derived
 * values. Many fields share names with CommoditiesPriceBean but not types: here price is a
 * primitive double, moduleIdList is a typed list, moduleIds is a String and priceOff is an Object.
 * Code that copies values between the two classes must allow for those type differences.
 */
package com.normeto.app.vip.model;

import java.util.List;

public class MyAssetsBean {
    private Object containsNum;
    private String description;
    private String detailIcon;
    private String flag;
    private String id;
    /**
     * Kept as a String, so any comparison or expiry check has to parse it first; the bean holds no
     * parsed date.
     */
    private String invalidTime;
    private Object isDiscount;
    /**
     * Null until set, so iterating getModuleIdList() on a new bean throws NullPointerException.
     */
    private List<ModuleIdListDTO> moduleIdList;
    /**
     * A plain String kept beside moduleIdList; nothing in this class keeps the two in agreement.
     */
    private String moduleIds;
    private String moneyUnitFlag;
    private String moneyUnitId;
    /**
     * Boxed, so it is null until set and throws NullPointerException if read into an int.
     */
    private Integer number;
    /**
     * A primitive double, so it reads 0.0 when never set, and a missing price cannot be told apart
     * from a zero one.
     */
    private double price;
    private String priceName;
    /**
     * Typed Object, unlike the Double priceOff in CommoditiesPriceBean, so a caller must cast
     * before doing arithmetic.
     */
    private Object priceOff;
    private Object remark;
    private String titleId;
    private List<String> unitList;
    /**
     * Like invalidTime, a raw String that callers must parse before ordering or comparing the two.
     */
    private String validTime;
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

    public String getInvalidTime() {
        return invalidTime;
    }

    public Object getIsDiscount() {
        return isDiscount;
    }

    public List<ModuleIdListDTO> getModuleIdList() {
        return moduleIdList;
    }

    public String getModuleIds() {
        return moduleIds;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public Integer getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceName() {
        return priceName;
    }

    public Object getPriceOff() {
        return priceOff;
    }

    public Object getRemark() {
        return remark;
    }

    public String getTitleId() {
        return titleId;
    }

    public List<String> getUnitList() {
        return unitList;
    }

    public String getValidTime() {
        return validTime;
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

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setIsDiscount(Object isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setModuleIdList(List<ModuleIdListDTO> moduleIdList) {
        this.moduleIdList = moduleIdList;
    }

    public void setModuleIds(String moduleIds) {
        this.moduleIds = moduleIds;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setPriceOff(Object priceOff) {
        this.priceOff = priceOff;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    /**
     * Pairs an Integer id with a String name, both null until set; because the id is boxed,
     * reading a missing id into an int throws NullPointerException.
     */
    public static class ModuleIdListDTO {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
