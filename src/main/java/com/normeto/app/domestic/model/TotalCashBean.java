/*
 * Holds cart totals on their own: totalCash and originalPrice as doubles, discountedPrice as a
 * String, and the currency flag as a String. These are the same four totals ShoppingCartBean
 * carries, with the same types, but without the item list.
 */
package com.normeto.app.domestic.model;

public class TotalCashBean {

    private double totalCash;
    private double originalPrice;
    private String discountedPrice;
    private String moneyUnitFlag;

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }
}
