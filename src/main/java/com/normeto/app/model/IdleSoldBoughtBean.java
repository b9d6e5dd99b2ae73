/*
 * Models one page of orders: the outer bean carries paging counters and a list of order summaries,
 * each summary holds a receipt address and a list of per-seller sub-orders, and each sub-order
 * holds a list of billed items. Each class only stores and returns values through setters and
 * getters, with no validation, so a list set on it is the same object later returned and can be
 * changed by either side. Counters, prices and lists are all independent fields; nothing here
 * checks that totals match the items or that counts match list sizes.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * keeps its default until a setter runs.
 */
public class IdleSoldBoughtBean {


    /**
     * Boxed Integer counters start null, so unboxing currentPage, totalCount or count into an int
     * before they are set throws NullPointerException.
     */
    private Integer currentPage;
    private Integer totalCount;
    /**
     * Nothing ties count or totalCount to resultList.size(), so a loop bound taken from count can
     * differ from the list length; iterate over the list itself.
     */
    private List<ResultListDTO> resultList;
    private Integer count;

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * One order summary; being static, it can be created with new
     * IdleSoldBoughtBean.ResultListDTO() without an outer instance.
     */
    public static class ResultListDTO {

        private String orderId;
        /**
         * receiptAddressId and receiptAddressVO are stored separately; setting one neither fills
         * nor checks the other, so one can be null while the other is set.
         */
        private String receiptAddressId;
        /**
         * Statuses are kept as Strings here, so comparisons need equals rather than ==.
         */
        private String extendDeliveryStatus;
        private String unitId;
        private String bussiOrgTotalPriceUnitId;
        private String entName;
        private String itemStatus;
        private String moneyUnitFlag;
        private String temOrderId;
        private String clientUserId;
        private String avatarPath;
        private String businessUserId;
        /**
         * Prices are primitive float, so they never read null and default to 0.0; an order whose
         * price was never set reads the same as one priced at zero.
         */
        private float orderPrice;
        private float orderOrgPrice;
        private float bussiOrgTotalPrice;
        private String petName;
        private String produceOrderTime;
        private String payTime;
        private String paymentRemark;
        private String paymentVoucher;
        private ReceiptAddressVODTO receiptAddressVO;
        /**
         * paymentWayId is a primitive int defaulting to 0 while paymentWayName defaults to null,
         * so an unset payment way shows id 0 with no name.
         */
        private int paymentWayId;
        private String paymentWayName;
        /**
         * freight is Integer, not float like the prices above, so adding it to orderPrice needs a
         * null check first: with freight null, orderPrice + freight throws NullPointerException,
         * and with freight 5 and orderPrice 20.5f the sum is 25.5f.
         */
        private Integer freight;
        /**
         * Each element is one sub-order under a single business user; the list is null until set.
         */
        private List<InKindBoughtOrderVOSDTO> inKindBoughtOrderVOS;
        /**
         * coverImgs is kept apart from the coverImg on each billed item; nothing here fills one
         * from the other.
         */
        private List<String> coverImgs;
        /**
         * Integer flag, null until set; comparing it with == against an int literal unboxes it and
         * throws NullPointerException on null.
         */
        private Integer isExpired;
        private String addLanguageId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        public void setExtendDeliveryStatus(String extendDeliveryStatus) {
            this.extendDeliveryStatus = extendDeliveryStatus;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setBussiOrgTotalPriceUnitId(String bussiOrgTotalPriceUnitId) {
            this.bussiOrgTotalPriceUnitId = bussiOrgTotalPriceUnitId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setTemOrderId(String temOrderId) {
            this.temOrderId = temOrderId;
        }

        public void setClientUserId(String clientUserId) {
            this.clientUserId = clientUserId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBusinessUserId(String businessUserId) {
            this.businessUserId = businessUserId;
        }

        public void setOrderPrice(float orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setOrderOrgPrice(float orderOrgPrice) {
            this.orderOrgPrice = orderOrgPrice;
        }

        public void setBussiOrgTotalPrice(float bussiOrgTotalPrice) {
            this.bussiOrgTotalPrice = bussiOrgTotalPrice;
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

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPaymentRemark(String paymentRemark) {
            this.paymentRemark = paymentRemark;
        }

        public void setPaymentVoucher(String paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }

        /**
         * Stores the address reference itself, so later edits to that address object show through
         * this order.
         */
        public void setReceiptAddressVO(ReceiptAddressVODTO receiptAddressVO) {
            this.receiptAddressVO = receiptAddressVO;
        }

        public void setPaymentWayId(int paymentWayId) {
            this.paymentWayId = paymentWayId;
        }

        public void setPaymentWayName(String paymentWayName) {
            this.paymentWayName = paymentWayName;
        }

        public void setFreight(Integer freight) {
            this.freight = freight;
        }

        public void setInKindBoughtOrderVOS(List<InKindBoughtOrderVOSDTO> inKindBoughtOrderVOS) {
            this.inKindBoughtOrderVOS = inKindBoughtOrderVOS;
        }

        public void setCoverImgs(List<String> coverImgs) {
            this.coverImgs = coverImgs;
        }

        public void setIsExpired(Integer isExpired) {
            this.isExpired = isExpired;
        }

        public void setAddLanguageId(String addLanguageId) {
            this.addLanguageId = addLanguageId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getReceiptAddressId() {
            return receiptAddressId;
        }

        public String getExtendDeliveryStatus() {
            return extendDeliveryStatus;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getBussiOrgTotalPriceUnitId() {
            return bussiOrgTotalPriceUnitId;
        }

        public String getEntName() {
            return entName;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getTemOrderId() {
            return temOrderId;
        }

        public String getClientUserId() {
            return clientUserId;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBusinessUserId() {
            return businessUserId;
        }

        public float getOrderPrice() {
            return orderPrice;
        }

        public float getOrderOrgPrice() {
            return orderOrgPrice;
        }

        public float getBussiOrgTotalPrice() {
            return bussiOrgTotalPrice;
        }

        public String getPetName() {
            return petName;
        }


        public String getProduceOrderTime() {
            return produceOrderTime;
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

        public ReceiptAddressVODTO getReceiptAddressVO() {
            return receiptAddressVO;
        }

        public int getPaymentWayId() {
            return paymentWayId;
        }

        public String getPaymentWayName() {
            return paymentWayName;
        }

        public Integer getFreight() {
            return freight;
        }

        public List<InKindBoughtOrderVOSDTO> getInKindBoughtOrderVOS() {
            return inKindBoughtOrderVOS;
        }

        public List<String> getCoverImgs() {
            return coverImgs;
        }

        public Integer getIsExpired() {
            return isExpired;
        }

        public String getAddLanguageId() {
            return addLanguageId;
        }

        /**
         * Delivery address attached to an order; every field except isDefault is a String, so
         * phone and postal code keep leading zeros and whatever formatting they were given.
         */
        public static class ReceiptAddressVODTO {

            private String userName;
            private String phoneCode;
            private String phone;
            private String countryId;
            private String countryName;
            private String cityId;
            private String cityName;
            private String addressDetail;
            private String mail;
            private String postalCode;
            /**
             * Boxed Integer, so null means never set, distinct from 0.
             */
            private Integer isDefault;

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setPhoneCode(String phoneCode) {
                this.phoneCode = phoneCode;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public void setPostalCode(String postalCode) {
                this.postalCode = postalCode;
            }

            public void setIsDefault(Integer isDefault) {
                this.isDefault = isDefault;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoneCode() {
                return phoneCode;
            }

            public String getPhone() {
                return phone;
            }

            public String getCountryId() {
                return countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public String getMail() {
                return mail;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public Integer getIsDefault() {
                return isDefault;
            }
        }

        /**
         * One seller's share of the order, with its own prices and a list of billed items;
         * bussiOrderPrice and bussiOrderOrgPrice are stored as given and are not summed from the
         * items.
         */
        public static class InKindBoughtOrderVOSDTO {

            private String orderId;
            private String clientUserId;
            private String businessUserId;
            private String entName;
            private String avatarPath;
            private String petName;
            private float bussiOrderPrice;
            private float bussiOrderOrgPrice;
            /**
             * bussiOrderStatus and remark are typed Object, so their runtime type is whatever the
             * setter received; read them with instanceof checks or String.valueOf, which yields
             * "null" for null. The Number field of the same name in IdleDetailLogisticsBean cannot
             * take a value from here without a cast.
             */
            private Object bussiOrderStatus;
            private Object remark;
            private List<InKindOrdersBillVOSDTO> inKindOrdersBillVOS;

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setClientUserId(String clientUserId) {
                this.clientUserId = clientUserId;
            }

            public void setBusinessUserId(String businessUserId) {
                this.businessUserId = businessUserId;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setBussiOrderPrice(float bussiOrderPrice) {
                this.bussiOrderPrice = bussiOrderPrice;
            }

            public void setBussiOrderOrgPrice(float bussiOrderOrgPrice) {
                this.bussiOrderOrgPrice = bussiOrderOrgPrice;
            }

            public void setBussiOrderStatus(Object bussiOrderStatus) {
                this.bussiOrderStatus = bussiOrderStatus;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setInKindOrdersBillVOS(List<InKindOrdersBillVOSDTO> inKindOrdersBillVOS) {
                this.inKindOrdersBillVOS = inKindOrdersBillVOS;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getClientUserId() {
                return clientUserId;
            }

            public String getBusinessUserId() {
                return businessUserId;
            }

            public String getEntName() {
                return entName;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public String getPetName() {
                return petName;
            }

            public float getBussiOrderPrice() {
                return bussiOrderPrice;
            }

            public float getBussiOrderOrgPrice() {
                return bussiOrderOrgPrice;
            }

            public Object getBussiOrderStatus() {
                return bussiOrderStatus;
            }

            public Object getRemark() {
                return remark;
            }

            public List<InKindOrdersBillVOSDTO> getInKindOrdersBillVOS() {
                return inKindOrdersBillVOS;
            }

            /**
             * One billed item; realPayPrice and serviceInfoPrice each carry their own unit string,
             * and nothing converts between them or multiplies serviceInfoPrice by orderNum, so a
             * line total such as 3 × 2.5f = 7.5f must be worked out by the caller after checking
             * orderNum for null.
             */
            public static class InKindOrdersBillVOSDTO {

                private String serviceTitle;
                private String coverImg;
                private String serviceId;
                private Integer orderNum;
                private String serviceInfoUnit;
                private float serviceInfoPrice;
                private float realPayPrice;
                private String realPayUnit;
                private Integer isExpired;

                public void setServiceTitle(String serviceTitle) {
                    this.serviceTitle = serviceTitle;
                }

                public void setCoverImg(String coverImg) {
                    this.coverImg = coverImg;
                }

                public void setServiceId(String serviceId) {
                    this.serviceId = serviceId;
                }

                public void setOrderNum(Integer orderNum) {
                    this.orderNum = orderNum;
                }

                public void setServiceInfoUnit(String serviceInfoUnit) {
                    this.serviceInfoUnit = serviceInfoUnit;
                }

                public void setServiceInfoPrice(float serviceInfoPrice) {
                    this.serviceInfoPrice = serviceInfoPrice;
                }

                public void setRealPayPrice(float realPayPrice) {
                    this.realPayPrice = realPayPrice;
                }

                public void setRealPayUnit(String realPayUnit) {
                    this.realPayUnit = realPayUnit;
                }

                public void setIsExpired(Integer isExpired) {
                    this.isExpired = isExpired;
                }

                public String getServiceTitle() {
                    return serviceTitle;
                }

                public String getCoverImg() {
                    return coverImg;
                }

                public String getServiceId() {
                    return serviceId;
                }

                public Integer getOrderNum() {
                    return orderNum;
                }

                public String getServiceInfoUnit() {
                    return serviceInfoUnit;
                }

                public float getServiceInfoPrice() {
                    return serviceInfoPrice;
                }

                public float getRealPayPrice() {
                    return realPayPrice;
                }

                public String getRealPayUnit() {
                    return realPayUnit;
                }

                public Integer getIsExpired() {
                    return isExpired;
                }
            }
        }
    }
}
