/*
 * Holds one coupon's display data as a plain mutable bean, with a getter and setter for each field
 * and no logic or validation. Amounts, the threshold, the discount and both validity bounds are
 * kept as strings exactly as supplied, so any arithmetic or date comparison must parse them first.
 * Only the status is numeric.
 */
package com.normeto.app.model;

import java.util.ArrayList;
import java.util.List;

public class CouponBean {

    private String couponId;     	//	优惠券id
    private String priceUnit;     	//	货币单位
    private String priceFlag;			//	货币标志
    /**
     * Kept as text next to priceUnit and priceFlag; nothing here combines them into a formatted
     * amount.
     */
    private String price; 				//	满减面值
    private String deductionCount; 	//	满减要求
    private String discount;       	//	折扣
    private String couponTypeName;     	//	优惠券类型名称
    private String discountDetail;     	//	折扣详情
    private String validTime;     		//	有效日期(开始)
    private String inValidTime;     	//	有效日期(结束)
    /**
     * Starts as an empty list, so the getter returns non-null on a fresh bean. The setter swaps in
     * the caller's list by reference and accepts null, after which that guarantee is gone.
     */
    private List<String> memberLevelListName = new ArrayList<>();//	适用的会员级别名称
    /**
     * Reads 0 until setStatus is called, because an int field has no unset state; no status values
     * are interpreted here.
     */
    private int status;         	//	使用状态
    private String unUsedReason;     	//	失效原因

    public String getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    /**
     * Returns the live list, so adding or removing names through it changes this bean directly.
     */
    public List<String> getMemberLevelListName() {
        return memberLevelListName;
    }

    public void setMemberLevelListName(List<String> memberLevelListName) {
        this.memberLevelListName = memberLevelListName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPriceFlag() {
        return priceFlag;
    }

    public void setPriceFlag(String priceFlag) {
        this.priceFlag = priceFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDeductionCount() {
        return deductionCount;
    }

    public void setDeductionCount(String deductionCount) {
        this.deductionCount = deductionCount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getInValidTime() {
        return inValidTime;
    }

    public void setInValidTime(String inValidTime) {
        this.inValidTime = inValidTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnUsedReason() {
        return unUsedReason;
    }

    public void setUnUsedReason(String unUsedReason) {
        this.unUsedReason = unUsedReason;
    }
}
