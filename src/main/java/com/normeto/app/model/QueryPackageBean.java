/*
 * Holds a package query result: a reminder string, one deduction record and a list of
 * remaining-amount records, each record being a nested static type. A Gson annotation ties one
 * field to a JSON key whose case differs from the Java field name.
 */
package com.normeto.app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QueryPackageBean {

    /**
     * Capitalised field name with no annotation, so under Gson's default naming the JSON key is
     * exactly DeductionRemind.
     */
    private String DeductionRemind;
    /**
     * Maps the JSON key DeductionList onto the lower-case field deductionList.
     */
    @SerializedName("DeductionList")
    private DeductionListDTO deductionList;
    /**
     * Null when never set, so callers iterating the list should check it first.
     */
    private List<RestTransTotalVODTO> restTransVOList;

    public DeductionListDTO getDeductionList() {
        return deductionList;
    }

    public String getDeductionRemind() {
        return DeductionRemind;
    }

    public List<RestTransTotalVODTO> getRestTransVOList() {
        return restTransVOList;
    }

    public void setDeductionList(DeductionListDTO deductionList) {
        this.deductionList = deductionList;
    }

    public void setDeductionRemind(String deductionRemind) {
        // No this prefix is needed here because the parameter name differs from the field in the
        // case of its first letter.
        DeductionRemind = deductionRemind;
    }

    public void setRestTransVOList(List<RestTransTotalVODTO> restTransVOList) {
        this.restTransVOList = restTransVOList;
    }

    /**
     * A single deduction record: a use count as an int plus a separate detail string, both stored
     * exactly as given.
     */
    public static class DeductionListDTO {

        private int commodityId;
        private String purchaseId;
        private int useNum;
        private String useNumDetail;

        public int getCommodityId() {
            return commodityId;
        }

        public String getPurchaseId() {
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

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public void setUseNumDetail(String useNumDetail) {
            this.useNumDetail = useNumDetail;
        }
    }

    public static class RestTransTotalVODTO {

        private int commodityId;
        private int surplusNum;
        private String surplusNumDetail;
        /**
         * Starts false and changes only through setSelect; its getter uses the JavaBean is-prefix
         * style for booleans.
         */
        private boolean isSelect = false;

        public int getCommodityId() {
            return commodityId;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getSurplusNumDetail() {
            return surplusNumDetail;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public void setSurplusNumDetail(String surplusNumDetail) {
            this.surplusNumDetail = surplusNumDetail;
        }
    }
}
