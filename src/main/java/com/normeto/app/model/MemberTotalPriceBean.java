/*
 * Holds six price-related values as independent fields; no getter derives one from another, so
 * totalCash is whatever was last set, not a sum computed here.
 */
package com.normeto.app.model;

public class MemberTotalPriceBean {

    /**
     * The three amounts are primitive doubles that default to 0.0; binary doubles store values
     * like 0.1 inexactly, so adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double discountedPrice;
    /**
     * flag and moneyUnitFlag are separate free Strings with no checked set of values.
     */
    private String flag;
    private String moneyUnitFlag;
    private String moneyUnitId;
    private double singlePrice;
    private double totalCash;

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getFlag() {
        return flag;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }
}
