/*
 * Wraps a single deduction record that Gson reads from the JSON key DeductionList, whose capital D
 * differs from the field name. The nested record holds a commodity id, a purchase id typed as
 * Object, a use count and a detail string.
 */
package com.normeto.app.model;

import com.google.gson.annotations.SerializedName;

public class DeductionBean {

    /**
     * Without this annotation Gson would look for the key deductionList and leave the field null.
     */
    @SerializedName("DeductionList")
    private DeductionListDTO deductionList;



    public DeductionListDTO getDeductionList() {
        return deductionList;
    }

    public void setDeductionList(DeductionListDTO deductionList) {
        this.deductionList = deductionList;
    }

    public static class DeductionListDTO {

        private int commodityId;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double
         * for a number, or a map for an object. Callers must check its type before casting.
         */
        private Object purchaseId;
        private int useNum;
        private String useNumDetail;

        public int getCommodityId() {
            return commodityId;
        }

        public Object getPurchaseId() {
            return purchaseId;
        }

        public int getUseNum() {
            return useNum;
        }

        public String getUseNumDetail() {
            return useNumDetail;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setPurchaseId(Object purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public void setUseNumDetail(String useNumDetail) {
            this.useNumDetail = useNumDetail;
        }
    }
}
