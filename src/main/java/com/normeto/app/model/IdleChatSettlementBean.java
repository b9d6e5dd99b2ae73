/*
 * Holds a settlement payload as a three-level tree. The top level has payment, party, user,
 * address, currency and freight values. Below it is a list of groups, each with a bussUserId, a
 * remark and a list of items, and each item carries a quantity, a commodityPriceId and a
 * shoppingCartId. The tree is filled only through plain setters, and nothing checks that lists or
 * fields are set. Apart from accessors, the one behaviour is toJSONString, which hands the whole
 * object to LevelConverter.toJson.
 */
package com.normeto.app.model;

import java.util.List;

import json.LevelConverter;

public class IdleChatSettlementBean {

    /**
     * paymentWayId is a primitive int, so it defaults to 0 and can never be null. The boxed
     * Integer fields below start null instead.
     */
    private int paymentWayId;
    private Integer moduleId; //模块ID

    private String partyId;
    private String userId;
    private String receiptAddressId;//收货地址ID
    private String moneyUnitId;//币种单位
    private Integer freight;//运费
    /**
     * isCart is a nullable boxed value, and nothing here restricts it to particular values.
     */
    private Integer isCart;
    /**
     * Starts null until set, so code that walks the groups must check for null first.
     */
    private List<BuyInKindCommodityDTOListDTO> buyInKindCommodityDTOList;

    public List<BuyInKindCommodityDTOListDTO> getBuyInKindCommodityDTOList() {
        return buyInKindCommodityDTOList;
    }

    public Integer getFreight() {
        return freight;
    }

    public Integer getIsCart() {
        return isCart;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public String getPartyId() {
        return partyId;
    }

    public int getPaymentWayId() {
        return paymentWayId;
    }

    public String getReceiptAddressId() {
        return receiptAddressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBuyInKindCommodityDTOList(List<BuyInKindCommodityDTOListDTO> buyInKindCommodityDTOList) {
        this.buyInKindCommodityDTOList = buyInKindCommodityDTOList;
    }

    public void setFreight(Integer freight) {
        this.freight = freight;
    }

    public void setIsCart(Integer isCart) {
        this.isCart = isCart;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPaymentWayId(int paymentWayId) {
        this.paymentWayId = paymentWayId;
    }

    public void setReceiptAddressId(String receiptAddressId) {
        this.receiptAddressId = receiptAddressId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One group of items sharing a bussUserId, with its own remark. Its item list starts null
     * until set.
     */
    public static class BuyInKindCommodityDTOListDTO {
        private String bussUserId;
        private String remark;
        private List<InKindCommodityDTOSDTO> inKindCommodityDTOS;

        public String getBussUserId() {
            return bussUserId;
        }

        public List<InKindCommodityDTOSDTO> getInKindCommodityDTOS() {
            return inKindCommodityDTOS;
        }

        public String getRemark() {
            return remark;
        }

        public void setBussUserId(String bussUserId) {
            this.bussUserId = bussUserId;
        }

        public void setInKindCommodityDTOS(List<InKindCommodityDTOSDTO> inKindCommodityDTOS) {
            this.inKindCommodityDTOS = inKindCommodityDTOS;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * One item line. num is a boxed Integer, so a missing quantity stays null rather than 0.
         * shoppingCartId and commodityPriceId are kept as opaque Strings.
         */
        public static class InKindCommodityDTOSDTO {
            private Integer num;
            private String commodityPriceId;
            private String shoppingCartId;

            public String getCommodityPriceId() {
                return commodityPriceId;
            }

            public Integer getNum() {
                return num;
            }

            public String getShoppingCartId() {
                return shoppingCartId;
            }

            public void setCommodityPriceId(String commodityPriceId) {
                this.commodityPriceId = commodityPriceId;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public void setShoppingCartId(String shoppingCartId) {
                this.shoppingCartId = shoppingCartId;
            }
        }
    }

    public String toJSONString() {
        // the conversion result is discarded; this always returns an empty string
        LevelConverter.toJson(this);
        return "";
    }

}
