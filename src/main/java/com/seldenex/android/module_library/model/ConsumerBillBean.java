/*
 * Holds one page of bill records as plain data. The outer bean carries three integer counters and
 * a list of entries, and each entry carries payment details plus its own list of product lines. No
 * method computes anything: each getter returns the field as last set, and each setter stores its
 * argument as given. A list read back is therefore the same object the bean holds, and edits to it
 * show through. Unset lists stay null and unset numbers stay 0.
 */
package com.seldenex.android.module_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can go through Java serialization. A non-null resultList
 * only serializes because ResultListDTO and its nested product type are Serializable too, provided
 * the list object itself is serializable.
 */
public class ConsumerBillBean implements Serializable {

    /**
     * Nothing here keeps count equal to resultList.size(), so a bean can report a count of 20
     * while holding no entries.
     */
    private int count;
    private int currentPage;
    private List<ResultListDTO> resultList;
    /**
     * No method derives totalCount, count or currentPage from one another, so each must be set on
     * its own.
     */
    private int totalCount;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns null when no list was set, so code that iterates it needs a null check first.
     */
    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A single bill entry: amounts, ids and names are flat fields, while the products it covers
     * sit in memberPayOrderProductVOList.
     */
    public static class ResultListDTO implements Serializable {

        private String counterpartyAccount;
        /**
         * gmtCreate and payTime are raw strings, not parsed dates, so any ordering or formatting
         * is left to the caller.
         */
        private String gmtCreate;
        private List<MemberPayOrderProductVOListDTO> memberPayOrderProductVOList;
        private String moneyUnitFlag;
        private String moneyUnitId;
        private String orderId;
        /**
         * The only amount held as a double, so a value like 19.99 is stored as the nearest binary
         * fraction and sums of several prices may need rounding before display.
         */
        private double payPrice;
        private String payTime;
        /**
         * paymentWayId and status are ints that read 0 when never set, so a real 0 cannot be told
         * apart from a missing value.
         */
        private int paymentWayId;
        private String paymentWayName;
        private String paymentZone;
        private String remark;
        private int status;
        private String unitFlag;

        public String getCounterpartyAccount() {
            return counterpartyAccount;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public List<MemberPayOrderProductVOListDTO> getMemberPayOrderProductVOList() {
            return memberPayOrderProductVOList;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public String getMoneyUnitId() {
            return moneyUnitId;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPaymentWayId() {
            return paymentWayId;
        }

        public String getPaymentWayName() {
            return paymentWayName;
        }

        public String getPaymentZone() {
            return paymentZone;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getUnitFlag() {
            return unitFlag;
        }

        public void setCounterpartyAccount(String counterpartyAccount) {
            this.counterpartyAccount = counterpartyAccount;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setMemberPayOrderProductVOList(List<MemberPayOrderProductVOListDTO> memberPayOrderProductVOList) {
            this.memberPayOrderProductVOList = memberPayOrderProductVOList;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setMoneyUnitId(String moneyUnitId) {
            this.moneyUnitId = moneyUnitId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPaymentWayId(int paymentWayId) {
            this.paymentWayId = paymentWayId;
        }

        public void setPaymentWayName(String paymentWayName) {
            this.paymentWayName = paymentWayName;
        }

        public void setPaymentZone(String paymentZone) {
            this.paymentZone = paymentZone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnitFlag(String unitFlag) {
            this.unitFlag = unitFlag;
        }

        /**
         * One product line inside an entry. Serializable lets the entry's product list serialize
         * along with it.
         */
        public static class MemberPayOrderProductVOListDTO implements Serializable {

            private int commodityCategoryId;
            private String productIcon;
            private String productId;
            private String productName;
            /**
             * A plain int with no bounds check; setProductNumber(-1) stores -1.
             */
            private int productNumber;

            public int getCommodityCategoryId() {
                return commodityCategoryId;
            }

            public String getProductIcon() {
                return productIcon;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductNumber() {
                return productNumber;
            }

            public void setCommodityCategoryId(int commodityCategoryId) {
                this.commodityCategoryId = commodityCategoryId;
            }

            public void setProductIcon(String productIcon) {
                this.productIcon = productIcon;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductNumber(int productNumber) {
                this.productNumber = productNumber;
            }
        }
    }
}
