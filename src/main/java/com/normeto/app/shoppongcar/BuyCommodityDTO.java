/*
 * Describes one purchase line: a price id, a category id, a quantity and a flag saying whether the
 * purchase comes from the cart. The constructor sets all four fields, and each has a plain getter
 * and setter. It implements Serializable so that lists of it can travel in serialized extras.
 */
package com.normeto.app.shoppongcar;

import java.io.Serializable;

public class BuyCommodityDTO implements Serializable {
    private String commodityPriceId;
    private String commoditiesCategoryId;//类目id
    /**
     * The quantity is kept as text, so no numeric check or range is enforced here.
     */
    private String num;//数量
    /**
     * Stored as a plain int, so any value passes through; callers supply the 0 or 1 described
     * beside it.
     */
    private int isCart;// 是否购物车交易 0：否，1：是

    public BuyCommodityDTO(String commodityPriceId, String commoditiesCategoryId, String num,int isCart) {
        this.commodityPriceId = commodityPriceId;
        this.commoditiesCategoryId = commoditiesCategoryId;
        this.num = num;
        this.isCart=isCart;
    }

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public String getCommodityPriceId() {
        return commodityPriceId;
    }

    public void setCommodityPriceId(String commodityPriceId) {
        this.commodityPriceId = commodityPriceId;
    }

    public String getCommoditiesCategoryId() {
        return commoditiesCategoryId;
    }

    public void setCommoditiesCategoryId(String commoditiesCategoryId) {
        this.commoditiesCategoryId = commoditiesCategoryId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
