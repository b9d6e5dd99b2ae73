/*
 * Holds the parameters for buying a commodity: a category id, a price id and a count. The ints
 * default to 0 when unset, and the price id stays null until its setter gives it a value.
 */
package com.normeto.app.model;

/**
 * 购买商品接口参数
 */
public class BuyCommodityGBean {

    private int commoditiesCategoryId;
    private String commodityPriceId;
    private int num;

    public int getCommoditiesCategoryId() {
        return commoditiesCategoryId;
    }

    public String getCommodityPriceId() {
        return commodityPriceId;
    }

    public int getNum() {
        return num;
    }

    public void setCommoditiesCategoryId(int commoditiesCategoryId) {
        this.commoditiesCategoryId = commoditiesCategoryId;
    }

    public void setCommodityPriceId(String commodityPriceId) {
        this.commodityPriceId = commodityPriceId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
