/*
 * Bundles a set of optional String ids, an int count and a list of TranslateWayDTO entries into
 * one Serializable value object. Each accessor just reads or replaces one field, with no
 * validation. No field is derived from another, so which ids are filled is decided by the code
 * that populates the object.
 */
package com.normeto.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes translateWay. If that list's runtime class is not serializable,
 * writeObject throws NotSerializableException. ArrayList is serializable.
 */
public class ResultCountBean implements Serializable {

    private String houseKeepingId;
    private String rentingHouseId;
    private String recruitingInfoId;
    private String purchaseId;
    private String visaServicesId;
    private String carRentalId;
    /**
     * usedCarId and usedCar (further down) are separate String fields with their own setters, so
     * setting one leaves the other unchanged.
     */
    private String usedCarId;
    private String serviceId;
    private String unusedItemId;
    private String landDealId;
    private String businessSolutionsId;
    /**
     * Defaults to 0 and is never computed from the ids or from translateWay.
     */
    private int count;
    private String recruitingResumeId;
    private String usedCar;
    /**
     * Starts null and is stored by reference, so a null check is needed before iterating.
     */
    private List<TranslateWayDTO> translateWay;

    public List<TranslateWayDTO> getTranslateWay() {
        return translateWay;
    }

    public void setTranslateWay(List<TranslateWayDTO> translateWay) {
        this.translateWay = translateWay;
    }

    public String getUsedCar() {
        return usedCar;
    }

    public void setUsedCar(String usedCar) {
        this.usedCar = usedCar;
    }

    public String getHouseKeepingId() {
        return houseKeepingId;
    }

    public void setHouseKeepingId(String houseKeepingId) {
        this.houseKeepingId = houseKeepingId;
    }

    public String getRentingHouseId() {
        return rentingHouseId;
    }

    public void setRentingHouseId(String rentingHouseId) {
        this.rentingHouseId = rentingHouseId;
    }

    public String getRecruitingInfoId() {
        return recruitingInfoId;
    }

    public void setRecruitingInfoId(String recruitingInfoId) {
        this.recruitingInfoId = recruitingInfoId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getVisaServicesId() {
        return visaServicesId;
    }

    public void setVisaServicesId(String visaServicesId) {
        this.visaServicesId = visaServicesId;
    }

    public String getCarRentalId() {
        return carRentalId;
    }

    public void setCarRentalId(String carRentalId) {
        this.carRentalId = carRentalId;
    }

    public String getUsedCarId() {
        return usedCarId;
    }

    public void setUsedCarId(String usedCarId) {
        this.usedCarId = usedCarId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUnusedItemId() {
        return unusedItemId;
    }

    public void setUnusedItemId(String unusedItemId) {
        this.unusedItemId = unusedItemId;
    }

    public String getLandDealId() {
        return landDealId;
    }

    public void setLandDealId(String landDealId) {
        this.landDealId = landDealId;
    }

    public String getBusinessSolutionsId() {
        return businessSolutionsId;
    }

    public void setBusinessSolutionsId(String businessSolutionsId) {
        this.businessSolutionsId = businessSolutionsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRecruitingResumeId() {
        return recruitingResumeId;
    }

    public void setRecruitingResumeId(String recruitingResumeId) {
        this.recruitingResumeId = recruitingResumeId;
    }

    /**
     * Also Serializable, so its entries can be written along with the outer bean. Its three
     * Strings start null and are set independently.
     */
    public static class TranslateWayDTO implements Serializable {

        private String id;
        private String way;
        private String note;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
