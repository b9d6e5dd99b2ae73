/*
 * Carries a user id and two lists of SetMealListDTO items as a plain mutable bean with no logic.
 * Both lists start as empty ArrayLists, so a freshly built bean can be iterated or appended to
 * without null checks until a setter replaces a list, possibly with null. SetMealListDTO is a flat
 * record of eighteen fields for one item; nothing in it computes one field from another, so any
 * totals or prices derived from its counts and singlePrice are worked out by the caller.
 */
package com.normeto.app.model;

import java.util.ArrayList;
import java.util.List;

public class VipRenewBean {

    private String userId;
    /**
     * Initialised at the declaration rather than in a constructor, so every instance made through
     * the implicit no-arg constructor starts with its own empty list.
     */
    private List<SetMealListDTO> productPurchaseList = new ArrayList<>();

    private List<SetMealListDTO> memberSendList = new ArrayList<>();


    /**
     * Returns the live list, so items added through the result become part of this bean.
     */
    public List<SetMealListDTO> getMemberSendList() {
        return memberSendList;
    }

    public List<SetMealListDTO> getProductPurchaseList() {
        return productPurchaseList;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the initial empty list with the caller's reference; passing null makes
     * getMemberSendList return null from then on.
     */
    public void setMemberSendList(List<SetMealListDTO> memberSendList) {
        this.memberSendList = memberSendList;
    }

    public void setProductPurchaseList(List<SetMealListDTO> productPurchaseList) {
        this.productPurchaseList = productPurchaseList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each field is stored exactly as given: int counts default to 0, doubles to 0.0 and strings
     * to null, and no relation between purchaseNum, sendNum, surplusNum and countNum is enforced.
     */
    public static class SetMealListDTO {

        private String categoryIcon;
        private String categoryName;
        private int commoditiesId;
        private int containsNum;
        private int countNum;
        private double discount;
        private String discountDetail;
        /**
         * Held as a String, not a date type, so its format is whatever the supplier of the value
         * used and no parsing happens here.
         */
        private String failDate;
        private int flag;
        private String moneyUnitId;
        private int number;
        /**
         * A String while discount is a double, and neither setter touches the other field, so the
         * two are not kept in step here.
         */
        private String priceOff;
        private String productId;
        private int purchaseNum;
        private int sendNum;
        /**
         * A double, so any product the caller forms carries binary rounding; for example 0.1 times
         * 3 gives 0.30000000000000004, which needs rounding before display.
         */
        private double singlePrice;
        private int surplusNum;
        private String type;

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCommoditiesId() {
            return commoditiesId;
        }

        public int getContainsNum() {
            return containsNum;
        }

        public int getCountNum() {
            return countNum;
        }

        public double getDiscount() {
            return discount;
        }

        public String getDiscountDetail() {
            return discountDetail;
        }

        public String getFailDate() {
            return failDate;
        }

        public int getFlag() {
            return flag;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public int getNumber() {
            return number;
        }

        public String getPriceOff() {
            return priceOff;
        }

        public String getProductId() {
            return productId;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public int getSendNum() {
            return sendNum;
        }

        public double getSinglePrice() {
            return singlePrice;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getType() {
            return type;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCommoditiesId(int commoditiesId) {
            this.commoditiesId = commoditiesId;
        }

        public void setContainsNum(int containsNum) {
            this.containsNum = containsNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setDiscountDetail(String discountDetail) {
            this.discountDetail = discountDetail;
        }

        public void setFailDate(String failDate) {
            this.failDate = failDate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPriceOff(String priceOff) {
            this.priceOff = priceOff;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPurchaseNum(int purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public void setSendNum(int sendNum) {
            this.sendNum = sendNum;
        }

        public void setSinglePrice(double singlePrice) {
            this.singlePrice = singlePrice;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
