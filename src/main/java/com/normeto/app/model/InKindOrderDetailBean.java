/*
 * Plain mutable data holder in three levels: the outer class holds one record's top-level values,
 * ReceiptAddressVODTO holds one address, and each InKindBoughtOrderVOSDTO in the list holds a
 * sub-record that carries its own list of InKindOrdersBillVOSDTO line entries. Every member is a
 * field with a matching getter and setter that read or assign it directly, with no validation,
 * conversion or copying, so callers see exactly what was last set. Nothing ties the levels
 * together except references: no total is computed from the nested prices. The nested classes are
 * static, so they can be built on their own before being set on a parent.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every reference
 * field null and the primitive fields orderOrgPrice, orderPrice and paymentWayId at zero; a reader
 * cannot tell an unset zero price from a real one.
 */
public class InKindOrderDetailBean {

    private String addLanguageId;
    private String avatarPath;
    private String businessUserId;
    /**
     * bussiOrgTotalPrice and bussiOrgTotalPriceUnitId are typed as Object, so any value, number,
     * string or null, is accepted; code that reads them must check the runtime type before
     * casting, or a ClassCastException follows.
     */
    private Object bussiOrgTotalPrice;
    private Object bussiOrgTotalPriceUnitId;
    private String clientUserId;
    /**
     * coverImgs and entName are Object here, while the nested InKindBoughtOrderVOSDTO declares its
     * entName as String; the two fields are not linked and may hold different values.
     */
    private Object coverImgs;
    private Object entName;
    /**
     * Declared as the abstract Number, so the getter may return an Integer, Long, Double or other
     * subclass; compare through intValue() or doubleValue() rather than equals, since Integer 1
     * and Long 1 are not equal.
     */
    private Number extendDeliveryStatus;
    /**
     * Freight is a boxed Integer and is null until set; unboxing it for arithmetic before then
     * throws NullPointerException.
     */
    private Integer freight;
    /**
     * Object here but Integer in InKindOrdersBillVOSDTO; the outer value and the per-line values
     * are stored separately and never compared.
     */
    private Object isExpired;
    private Integer itemStatus;
    /**
     * A free String with no fixed set of accepted values; the class never reads it.
     */
    private String moneyUnitFlag;
    private String orderId;
    /**
     * Both prices are float, which keeps about seven significant decimal digits, so a value such
     * as 0.1 is stored inexactly; the nested bussiOrderOrgPrice and bussiOrderPrice use Double, so
     * mixing them widens float to double and carries the float rounding error along.
     */
    private float orderOrgPrice;
    private float orderPrice;
    /**
     * payTime and produceOrderTime are plain Strings; this class neither parses nor compares them,
     * so any ordering of times is up to the reader.
     */
    private String payTime;
    private String paymentRemark;
    private String paymentVoucher;
    /**
     * Primitive int: it defaults to 0 rather than null, so an unset id reads as 0.
     */
    private int paymentWayId;
    private String paymentWayName;
    private String petName;
    private String produceOrderTime;
    private String receiptAddressId;
    /**
     * Holds a reference to a ReceiptAddressVODTO, null until set; receiptAddressId is a separate
     * String that the class never checks against this object.
     */
    private ReceiptAddressVODTO receiptAddressVO;
    private String temOrderId;
    private String unitId;
    /**
     * The setter stores the caller's list itself, not a copy, and the getter returns that same
     * list, so adding or removing entries through either side changes what this bean reports; it
     * is null until set, so callers need a null check before iterating.
     */
    private List<InKindBoughtOrderVOSDTO> inKindBoughtOrderVOS;

    public String getAddLanguageId() {
        return addLanguageId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public Object getBussiOrgTotalPrice() {
        return bussiOrgTotalPrice;
    }

    public Object getBussiOrgTotalPriceUnitId() {
        return bussiOrgTotalPriceUnitId;
    }

    public String getClientUserId() {
        return clientUserId;
    }

    public Object getCoverImgs() {
        return coverImgs;
    }

    public Object getEntName() {
        return entName;
    }

    public Number getExtendDeliveryStatus() {
        return extendDeliveryStatus;
    }

    public Integer getFreight() {
        return freight;
    }

    public Object getIsExpired() {
        return isExpired;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getOrderOrgPrice() {
        return orderOrgPrice;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public String getPaymentVoucher() {
        return paymentVoucher;
    }

    public int getPaymentWayId() {
        return paymentWayId;
    }

    public String getPaymentWayName() {
        return paymentWayName;
    }

    public String getPetName() {
        return petName;
    }

    public String getProduceOrderTime() {
        return produceOrderTime;
    }

    public String getReceiptAddressId() {
        return receiptAddressId;
    }

    public ReceiptAddressVODTO getReceiptAddressVO() {
        return receiptAddressVO;
    }

    public String getTemOrderId() {
        return temOrderId;
    }

    public String getUnitId() {
        return unitId;
    }

    public List<InKindBoughtOrderVOSDTO> getInKindBoughtOrderVOS() {
        return inKindBoughtOrderVOS;
    }

    public void setAddLanguageId(String addLanguageId) {
        this.addLanguageId = addLanguageId;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public void setBussiOrgTotalPrice(Object bussiOrgTotalPrice) {
        this.bussiOrgTotalPrice = bussiOrgTotalPrice;
    }

    public void setBussiOrgTotalPriceUnitId(Object bussiOrgTotalPriceUnitId) {
        this.bussiOrgTotalPriceUnitId = bussiOrgTotalPriceUnitId;
    }

    public void setClientUserId(String clientUserId) {
        this.clientUserId = clientUserId;
    }

    public void setCoverImgs(Object coverImgs) {
        this.coverImgs = coverImgs;
    }

    public void setEntName(Object entName) {
        this.entName = entName;
    }

    public void setExtendDeliveryStatus(Number extendDeliveryStatus) {
        this.extendDeliveryStatus = extendDeliveryStatus;
    }

    public void setFreight(Integer freight) {
        this.freight = freight;
    }

    public void setIsExpired(Object isExpired) {
        this.isExpired = isExpired;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderOrgPrice(float orderOrgPrice) {
        this.orderOrgPrice = orderOrgPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    public void setPaymentVoucher(String paymentVoucher) {
        this.paymentVoucher = paymentVoucher;
    }

    public void setPaymentWayId(int paymentWayId) {
        this.paymentWayId = paymentWayId;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.paymentWayName = paymentWayName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setProduceOrderTime(String produceOrderTime) {
        this.produceOrderTime = produceOrderTime;
    }

    public void setReceiptAddressId(String receiptAddressId) {
        this.receiptAddressId = receiptAddressId;
    }

    public void setReceiptAddressVO(ReceiptAddressVODTO receiptAddressVO) {
        this.receiptAddressVO = receiptAddressVO;
    }

    public void setTemOrderId(String temOrderId) {
        this.temOrderId = temOrderId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Keeps the passed reference, so a later change the caller makes to that list is seen here,
     * and passing null clears the list.
     */
    public void setInKindBoughtOrderVOS(List<InKindBoughtOrderVOSDTO> inKindBoughtOrderVOS) {
        this.inKindBoughtOrderVOS = inKindBoughtOrderVOS;
    }

    /**
     * Static nested class, so it can be created as new InKindOrderDetailBean.ReceiptAddressVODTO()
     * without an outer instance; all its fields are null until set.
     */
    public static class ReceiptAddressVODTO {

        private String addressDetail;
        private String cityId;
        private String cityName;
        private String countryId;
        private String countryName;
        /**
         * isDefault is a boxed Integer, so it is null when unset; a comparison such as isDefault
         * == 1 unboxes it and throws NullPointerException on an unset address.
         */
        private Integer isDefault;
        private String mail;
        private String phone;
        /**
         * phoneCode and phone are kept as separate Strings; nothing here joins them or checks
         * their format.
         */
        private String phoneCode;
        private String postalCode;
        private String userName;

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public String getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Static nested class for one entry of the outer list; it keeps its own clientUserId,
     * businessUserId, orderId and avatarPath, which are independent of the same-named outer fields
     * and never synced with them.
     */
    public static class InKindBoughtOrderVOSDTO {

        private String avatarPath;
        private String businessUserId;
        /**
         * Boxed Double, so unlike the outer float prices these can be null when unset; unboxing
         * one in arithmetic without a check throws NullPointerException.
         */
        private Double bussiOrderOrgPrice;
        private Double bussiOrderPrice;
        /**
         * Integer status, null until set; the class attaches no meaning to its values.
         */
        private Integer bussiOrderStatus;
        private String clientUserId;
        /**
         * Typed as Object, so any value is accepted and a reader must check its runtime type
         * before casting.
         */
        private Object deliveryOrder;
        private String entName;
        /**
         * Kept as a String; no parsing into a date or time happens in this class.
         */
        private String gmtEstimatedDelivery;
        private String orderId;
        private String petName;
        private String remark;
        private String userMq;
        /**
         * Same reference rule as the outer list: the setter stores the given list and the getter
         * returns it, so this level shares one mutable list object with whoever supplied it.
         */
        private List<InKindOrdersBillVOSDTO> inKindOrdersBillVOS;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBusinessUserId() {
            return businessUserId;
        }

        public Double getBussiOrderOrgPrice() {
            return bussiOrderOrgPrice;
        }

        public Double getBussiOrderPrice() {
            return bussiOrderPrice;
        }

        public Integer getBussiOrderStatus() {
            return bussiOrderStatus;
        }

        public String getClientUserId() {
            return clientUserId;
        }

        public Object getDeliveryOrder() {
            return deliveryOrder;
        }

        public String getEntName() {
            return entName;
        }

        public String getGmtEstimatedDelivery() {
            return gmtEstimatedDelivery;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPetName() {
            return petName;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserMq() {
            return userMq;
        }

        public List<InKindOrdersBillVOSDTO> getInKindOrdersBillVOS() {
            return inKindOrdersBillVOS;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public void setBussiOrderOrgPrice(Double bussiOrderOrgPrice) {
            this.bussiOrderOrgPrice = bussiOrderOrgPrice;
        }

        public void setBussiOrderPrice(Double bussiOrderPrice) {
            this.bussiOrderPrice = bussiOrderPrice;
        }

        public void setBussiOrderStatus(Integer bussiOrderStatus) {
            this.bussiOrderStatus = bussiOrderStatus;
        }

        public void setClientUserId(String clientUserId) {
            this.clientUserId = clientUserId;
        }

        public void setDeliveryOrder(Object deliveryOrder) {
            this.deliveryOrder = deliveryOrder;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setGmtEstimatedDelivery(String gmtEstimatedDelivery) {
            this.gmtEstimatedDelivery = gmtEstimatedDelivery;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setInKindOrdersBillVOS(List<InKindOrdersBillVOSDTO> inKindOrdersBillVOS) {
            this.inKindOrdersBillVOS = inKindOrdersBillVOS;
        }

        /**
         * Static class nested two levels deep, created as new
         * InKindOrderDetailBean.InKindBoughtOrderVOSDTO.InKindOrdersBillVOSDTO(); each instance is
         * one line in its parent's list.
         */
        public static class InKindOrdersBillVOSDTO {

            private String coverImg;
            /**
             * Boxed Integer, null until set, so a test such as isExpired == 1 unboxes and throws
             * NullPointerException on an unset line.
             */
            private Integer isExpired;
            /**
             * Boxed Integer, null until set; nothing here multiplies it by a price, so a line
             * total is left to the caller, for example orderNum 3 with realPayPrice 2.5f gives
             * 7.5.
             */
            private Integer orderNum;
            /**
             * Primitive floats default to 0.0f, so an unset price reads as zero; realPayUnit and
             * serviceInfoUnit are separate Strings that the class does not check against each
             * other.
             */
            private float realPayPrice;
            private String realPayUnit;
            private String serviceId;
            private float serviceInfoPrice;
            private String serviceInfoUnit;
            private String serviceTitle;

            public String getCoverImg() {
                return coverImg;
            }

            public Integer getIsExpired() {
                return isExpired;
            }

            public Integer getOrderNum() {
                return orderNum;
            }

            public float getRealPayPrice() {
                return realPayPrice;
            }

            public String getRealPayUnit() {
                return realPayUnit;
            }

            public String getServiceId() {
                return serviceId;
            }

            public float getServiceInfoPrice() {
                return serviceInfoPrice;
            }

            public String getServiceInfoUnit() {
                return serviceInfoUnit;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setIsExpired(Integer isExpired) {
                this.isExpired = isExpired;
            }

            public void setOrderNum(Integer orderNum) {
                this.orderNum = orderNum;
            }

            public void setRealPayPrice(float realPayPrice) {
                this.realPayPrice = realPayPrice;
            }

            public void setRealPayUnit(String realPayUnit) {
                this.realPayUnit = realPayUnit;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setServiceInfoPrice(float serviceInfoPrice) {
                this.serviceInfoPrice = serviceInfoPrice;
            }

            public void setServiceInfoUnit(String serviceInfoUnit) {
                this.serviceInfoUnit = serviceInfoUnit;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }
        }
    }
}
