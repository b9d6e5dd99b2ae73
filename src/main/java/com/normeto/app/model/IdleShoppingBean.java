/*
 * Models a shopping cart in three nested levels: this outer bean holds cart-wide totals and
 * currency fields, a list of per-seller groups, and inside each group a list of cart lines. Every
 * class is a plain holder whose setters store the given value or reference and whose getters
 * return it, so a list passed in is the same list read back, and changes to it show through. No
 * total is computed here; totalPrice, totalCheckedNum and freight are stored as given and are not
 * kept in step with the lines.
 */
package com.normeto.app.model;

import java.util.List;

public class IdleShoppingBean {

    private String flag;
    private String moneyUnitFlag;
    private String unitId;
    /**
     * Number fields start null and accept any numeric subclass, so reading them needs both a null
     * check and a conversion such as doubleValue().
     */
    private Number totalPrice;
    /**
     * freight is a primitive float, unlike the Number totals beside it, so it is never null and
     * reads 0.0 until set; a missing freight and a zero freight look the same.
     */
    private float freight;
    private Number totalCheckedNum;
    private Number totalIsChecked;
    /**
     * Declared as Object, so this field has no element type; a reader must test with instanceof
     * and cast, and a wrong guess fails only at run time with ClassCastException.
     */
    private Object myShoppingCartVOList;
    /**
     * Each element groups cart lines under one business user; the list is null until set, so
     * iterate only after a null check.
     */
    private List<MyInKindShoppingCartVOListDTO> myInKindShoppingCartVOList;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setTotalPrice(Number totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public void setTotalCheckedNum(Number totalCheckedNum) {
        this.totalCheckedNum = totalCheckedNum;
    }

    public void setTotalIsChecked(Number totalIsChecked) {
        this.totalIsChecked = totalIsChecked;
    }

    public void setMyShoppingCartVOList(Object myShoppingCartVOList) {
        this.myShoppingCartVOList = myShoppingCartVOList;
    }

    public void setMyInKindShoppingCartVOList(List<MyInKindShoppingCartVOListDTO> myInKindShoppingCartVOList) {
        this.myInKindShoppingCartVOList = myInKindShoppingCartVOList;
    }

    public String getFlag() {
        return flag;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getUnitId() {
        return unitId;
    }

    public Number getTotalPrice() {
        return totalPrice;
    }

    public float getFreight() {
        return freight;
    }

    public Number getTotalCheckedNum() {
        return totalCheckedNum;
    }

    public Number getTotalIsChecked() {
        return totalIsChecked;
    }

    public Object getMyShoppingCartVOList() {
        return myShoppingCartVOList;
    }

    public List<MyInKindShoppingCartVOListDTO> getMyInKindShoppingCartVOList() {
        return myInKindShoppingCartVOList;
    }

    /**
     * Static nested class, so it can be built without an outer IdleShoppingBean instance; no
     * constructor is declared, so the compiler's public no-argument one leaves every field at its
     * default until the setters run.
     */
    public static class MyInKindShoppingCartVOListDTO {

        private String businessUserId;
        private String petName;
        private String avatarPath;
        /**
         * entName is Object while petName and avatarPath beside it are strings, so reading it as
         * text needs a cast or String.valueOf, which turns null into the text "null".
         */
        private Object entName;
        private String remark;
        /**
         * Primitive int, so an unset group reads 0; the cart lines below keep isChecked as
         * Integer, which reads null instead, so the two levels differ on a missing value.
         */
        private int isChecked;
        private List<ShoppingCartVOListDTO> shoppingCartVOList;

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setEntName(Object entName) {
            this.entName = entName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public void setShoppingCartVOList(List<ShoppingCartVOListDTO> shoppingCartVOList) {
            this.shoppingCartVOList = shoppingCartVOList;
        }

        public String getBusinessUserId() {
            return businessUserId;
        }

        public String getPetName() {
            return petName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public Object getEntName() {
            return entName;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public List<ShoppingCartVOListDTO> getShoppingCartVOList() {
            return shoppingCartVOList;
        }

        /**
         * One cart line; the org fields and the change fields each carry their own price, unit id
         * and flags, and nothing here derives one set from the other or from exchangeRate, so the
         * caller must keep them consistent.
         */
        public static class ShoppingCartVOListDTO {

            private String shoppingCartId;
            private String serviceId;
            private String addCartLanguageId;
            /**
             * Integer fields start null; auto-unboxing one, as in num * 2 or isChecked == 1,
             * throws NullPointerException when the value was never set.
             */
            private Integer num;
            private Integer haveUnit;
            private Integer isChecked;
            private String coverImg;
            private String serviceTitle;
            private Integer deleted;
            /**
             * serviceDeleted is a String whereas deleted is an Integer, so the two need different
             * checks: equals for one, a null check and numeric comparison for the other.
             */
            private String serviceDeleted;
            /**
             * Typed Object; test with instanceof before casting.
             */
            private Object purchasable;
            private Number orgUnitPrice;
            private String orgMoneyUnitId;
            private String orgMoneyUnitFlag;
            private String orgFlag;
            /**
             * Boxed Double, so a missing rate is null rather than 0.0, and multiplying by it
             * without a check throws NullPointerException.
             */
            private Double exchangeRate;
            private Number changePrice;
            private String changeMoneyUnitId;
            private String changeMoneyUnitFlag;
            private String changeFlag;
            private Integer isExpired;

            public void setShoppingCartId(String shoppingCartId) {
                this.shoppingCartId = shoppingCartId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setAddCartLanguageId(String addCartLanguageId) {
                this.addCartLanguageId = addCartLanguageId;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public void setHaveUnit(Integer haveUnit) {
                this.haveUnit = haveUnit;
            }

            public void setIsChecked(Integer isChecked) {
                this.isChecked = isChecked;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }

            public void setDeleted(Integer deleted) {
                this.deleted = deleted;
            }

            public void setServiceDeleted(String serviceDeleted) {
                this.serviceDeleted = serviceDeleted;
            }

            public void setPurchasable(Object purchasable) {
                this.purchasable = purchasable;
            }

            public void setOrgUnitPrice(Number orgUnitPrice) {
                this.orgUnitPrice = orgUnitPrice;
            }

            public void setOrgMoneyUnitId(String orgMoneyUnitId) {
                this.orgMoneyUnitId = orgMoneyUnitId;
            }

            public void setOrgMoneyUnitFlag(String orgMoneyUnitFlag) {
                this.orgMoneyUnitFlag = orgMoneyUnitFlag;
            }

            public void setOrgFlag(String orgFlag) {
                this.orgFlag = orgFlag;
            }

            public void setExchangeRate(Double exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public void setChangePrice(Number changePrice) {
                this.changePrice = changePrice;
            }

            public void setChangeMoneyUnitId(String changeMoneyUnitId) {
                this.changeMoneyUnitId = changeMoneyUnitId;
            }

            public void setChangeMoneyUnitFlag(String changeMoneyUnitFlag) {
                this.changeMoneyUnitFlag = changeMoneyUnitFlag;
            }

            public void setChangeFlag(String changeFlag) {
                this.changeFlag = changeFlag;
            }

            public void setIsExpired(Integer isExpired) {
                this.isExpired = isExpired;
            }

            public String getShoppingCartId() {
                return shoppingCartId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public String getAddCartLanguageId() {
                return addCartLanguageId;
            }

            public Integer getNum() {
                return num;
            }

            public Integer getHaveUnit() {
                return haveUnit;
            }

            public Integer getIsChecked() {
                return isChecked;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public Integer getDeleted() {
                return deleted;
            }

            public String getServiceDeleted() {
                return serviceDeleted;
            }

            public Object getPurchasable() {
                return purchasable;
            }

            public Number getOrgUnitPrice() {
                return orgUnitPrice;
            }

            public String getOrgMoneyUnitId() {
                return orgMoneyUnitId;
            }

            public String getOrgMoneyUnitFlag() {
                return orgMoneyUnitFlag;
            }

            public String getOrgFlag() {
                return orgFlag;
            }

            public Double getExchangeRate() {
                return exchangeRate;
            }

            public Number getChangePrice() {
                return changePrice;
            }

            public String getChangeMoneyUnitId() {
                return changeMoneyUnitId;
            }

            public String getChangeMoneyUnitFlag() {
                return changeMoneyUnitFlag;
            }

            public String getChangeFlag() {
                return changeFlag;
            }

            public Integer getIsExpired() {
                return isExpired;
            }
        }
    }
}
