/*
 * Holds six values with only the default constructor, so the two int counts start at 0 and the
 * four Strings at null until set.
 */
package com.normeto.app.model;

public class MeCodeConvertBean {
    /**
     * dayNum and exchangeNum are primitive ints, so an unset count cannot be told apart from a
     * real 0.
     */
    private int dayNum;
    private int exchangeNum;
    /**
     * inValidTime and validTime are kept as unparsed Strings; nothing here compares them or checks
     * that one comes before the other.
     */
    private String inValidTime;
    private String productName;
    private String redemptionCode;
    private String validTime;


    public int getDayNum() {
        return dayNum;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public String getInValidTime() {
        return inValidTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public void setInValidTime(String inValidTime) {
        this.inValidTime = inValidTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
