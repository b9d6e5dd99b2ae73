/*
 * Holds a set of price figures (a total, a discounted amount and a single price) plus a currency
 * id and a flag. There is no constructor logic, so the doubles read 0.0 and the strings null until
 * their setters run.
 */
package com.normeto.app.domestic.model;

public class MemberTotalPriceBean {

    private double totalCash;
    private double discountedPrice;
    private String flag;

    private String moneyUnitId;
    private double singlePrice;

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getFlag() {
        return flag;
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
