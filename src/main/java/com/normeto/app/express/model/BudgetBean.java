/*
 * Holds a price quote with original and discounted amounts, a total, and two currency strings, as
 * plain boxed fields with getters and setters and no computation. Each Double stays null until
 * set, so callers that unbox to double must check for null first.
 */
package com.normeto.app.express.model;

public class BudgetBean {
    /**
     * 原价
     */
    private Double originalPrice;
    /**
     * 当前计算币种
     */
    private String priceFlag;
    private Double totalCash;
    /**
     * 折后价
     */
    private Double discountedPrice;
    private String moneyUnitFlag;

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceFlag() {
        return priceFlag;
    }

    public Double getTotalCash() {
        return totalCash;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceFlag(String priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setTotalCash(Double totalCash) {
        this.totalCash = totalCash;
    }
}
