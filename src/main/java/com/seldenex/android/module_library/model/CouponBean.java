/*
 * Plain holder for one coupon's fields, built around a required coupon type. Apart from the
 * constructor, each method reads or replaces one field. Most values, including price, discount and
 * deductionCount, are kept as strings, so no parsing or rounding happens here.
 */
package com.seldenex.android.module_library.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
public class CouponBean {
    private String couponId;
    private String couponType;
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null until
     * setMemberLevelListName replaces it, and that setter may store null.
     */
    private List<String> memberLevelListName = new ArrayList<>();
    private String couponTypeName;
    private String deductionCount;
    private String discount;
    private String discountDetail;
    private String inValidTime;
    private String moneyUnitFlag;
    private String price;
    /**
     * The only numeric field; it reads 0 until set.
     */
    private int status;
    private String unUsedReason;
    private String validTime;

    /**
     * The only constructor, so every instance starts with a coupon type; there is no no-argument
     * constructor.
     */
    public CouponBean(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getDeductionCount() {
        return deductionCount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public String getInValidTime() {
        return inValidTime;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it changes this bean.
     */
    public List<String> getMemberLevelListName() {
        return memberLevelListName;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getUnUsedReason() {
        return unUsedReason;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setDeductionCount(String deductionCount) {
        this.deductionCount = deductionCount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public void setInValidTime(String inValidTime) {
        this.inValidTime = inValidTime;
    }

    public void setMemberLevelListName(List<String> memberLevelListName) {
        this.memberLevelListName = memberLevelListName;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnUsedReason(String unUsedReason) {
        this.unUsedReason = unUsedReason;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
