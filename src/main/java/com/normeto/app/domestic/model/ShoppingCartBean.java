/*
 * Holds a shopping cart in three levels: cart-wide totals and currency flag, groups of items keyed
 * by title and titleId, and the items themselves. Each group and each item has its own isSelect
 * flag starting false. Nothing in these classes links a group's flag to its items' flags or
 * recomputes totals from them, so callers that toggle selection keep those in step. Amounts are
 * mixed in type, some double and others String, so callers parse the string ones before
 * arithmetic.
 */
package com.normeto.app.domestic.model;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBean {
    /**
     * Kept as a String while originalPrice and totalCash are doubles, so it must be parsed before
     * being compared or added to them.
     */
    private String discountedPrice;
    private String moneyUnitFlag;
    private double originalPrice;
    private double totalCash;
    private List<MyShoppingCartVOListDTO> myShoppingCartVOList;

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public List<MyShoppingCartVOListDTO> getMyShoppingCartVOList() {
        return myShoppingCartVOList;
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

    public void setMyShoppingCartVOList(List<MyShoppingCartVOListDTO> myShoppingCartVOList) {
        this.myShoppingCartVOList = myShoppingCartVOList;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    /**
     * One group of cart items sharing a title and titleId.
     */
    public static class MyShoppingCartVOListDTO {

        private String title;
        private String titleId;
        private boolean isSelect = false;
        private List<ShoppingCartVOListDTO> shoppingCartVOList;

        public List<ShoppingCartVOListDTO> getShoppingCartVOList() {
            return shoppingCartVOList;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleId() {
            return titleId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShoppingCartVOList(List<ShoppingCartVOListDTO> shoppingCartVOList) {
            this.shoppingCartVOList = shoppingCartVOList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        /**
         * One cart entry; there is no constructor, so fields hold their defaults until set, apart
         * from unitList and isSelect which start as an empty list and false.
         */
        public static class ShoppingCartVOListDTO {

            private String id;
            /**
             * num is a String and number an int; both exist side by side and neither setter
             * changes the other.
             */
            private String num;
            private String price;
            private int haveUnit;
            private String priceOff;
            /**
             * Starts empty rather than null, so getUnitList returns a list that can be iterated
             * without a null check unless setUnitList(null) is called.
             */
            private List<String> unitList = new ArrayList<>();
            /**
             * containsNum, validTime and invalidTime are typed Object, so callers must check the
             * runtime type before casting.
             */
            private Object containsNum;
            private int isExpired;
            private Object validTime;
            private Object invalidTime;
            private String moneyUnitId;
            private String moneyUnitFlag;
            private String remark;
            private String flag;
            private int number;
            private boolean isSelect = false;

            /**
             * Returns whatever was stored, with no conversion; compare TransPriceVOListDTO, where
             * containsNum is an int.
             */
            public Object getContainsNum() {
                return containsNum;
            }

            public String getFlag() {
                return flag;
            }

            public int getHaveUnit() {
                return haveUnit;
            }

            public String getId() {
                return id;
            }

            public Object getInvalidTime() {
                return invalidTime;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public String getMoneyUnitFlag() {
                return moneyUnitFlag;
            }

            public String getMoneyUnitId() {
                return moneyUnitId;
            }

            public String getNum() {
                return num;
            }

            public int getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceOff() {
                return priceOff;
            }

            public String getRemark() {
                return remark;
            }

            public List<String> getUnitList() {
                return unitList;
            }

            public Object getValidTime() {
                return validTime;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setContainsNum(Object containsNum) {
                this.containsNum = containsNum;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setHaveUnit(int haveUnit) {
                this.haveUnit = haveUnit;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvalidTime(Object invalidTime) {
                this.invalidTime = invalidTime;
            }

            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }

            public void setMoneyUnitFlag(String moneyUnitFlag) {
                this.moneyUnitFlag = moneyUnitFlag;
            }

            public void setMoneyUnitId(String moneyUnitId) {
                this.moneyUnitId = moneyUnitId;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceOff(String priceOff) {
                this.priceOff = priceOff;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setUnitList(List<String> unitList) {
                this.unitList = unitList;
            }

            public void setValidTime(Object validTime) {
                this.validTime = validTime;
            }
        }
    }
}
