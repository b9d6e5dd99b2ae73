/*
 * Carries one post with every field it may have been released with, for many kinds of post, in one
 * flat class. Most fields apply only to some kinds; the rest stay null, or 0 for int fields, when
 * the input does not carry them. There are no setters and no constructor, so all values come from
 * a direct field writer such as a JSON parser and are read-only afterwards. Numbers such as
 * prices, counts and salaries arrive as strings, so callers parse and check them before
 * arithmetic.
 */
package com.normeto.app.model;

import java.util.List;

/**
 * One of the user's own posts with every field it was released with.
 */
public class OrderDetailBean {

    /**
     * Ids are strings throughout, except workNatureId, urgentRecruitmentId and genderId, which are
     * ints and read 0 when absent.
     */
    private String tagId;
    private String billingCycleId;
    private String cityId;
    private String areaId;
    /**
     * Name fields sit beside their ids (tag with tagId, billingCycleName with billingCycleId);
     * nothing here keeps each pair in step.
     */
    private String parentTag;
    private String tag;
    private String serviceTime;
    private String billingCycleName;
    private String location;
    private String languageId;
    private String title;
    private String content;
    private String contacts;
    private String mail;
    private String businessSolutionsId;
    /**
     * Null when the input lacks it; an empty array gives an empty list.
     */
    private List<String> phoneList;
    private List<OrderDetailBean.LabelListDTO> labelList;
    /**
     * Named fileList but typed as ImgListDTO; each entry is a path plus a sort string.
     */
    private List<OrderDetailBean.ImgListDTO> fileList;
    private String brandsId;
    /**
     * These option fields are plain ints with no range check here; absent input leaves them at 0.
     */
    private int hasDriver;
    private int hasFuelCosts;
    private int hasTolls;
    private String energyId;
    private String moneyUnitId;
    private String carRentalId;
    private String brand;
    private String energy;
    private String moneyUnitFlag;
    private String unitName;
    /**
     * Amounts as text, not numbers; parse them before computing.
     */
    private String rentalPrice;
    private String billingCycle;
    private String visaServicesId;
    private String houseKeepingId;
    private String jobType;
    private String industryId;
    private String positionId;
    private String degreeRequired;
    private String workExpId;
    /**
     * Ints, unlike the string ids around them, so a missing value reads as 0 rather than null.
     */
    private int workNatureId;
    private int urgentRecruitmentId;
    private String recruitingInfoId;
    /**
     * countryName, cityName and countryCityName are held separately; none is derived from the
     * others.
     */
    private String countryName;
    private String cityName;
    private String workNatureName;
    private String industryName;
    private String positionName;
    private String degreeName;
    private String workExpName;
    private String recruitNum;
    /**
     * Salary bounds as text. Compare them only after parsing, because as strings "10000" sorts
     * before "5000". Nothing here checks that the minimum is not above the maximum.
     */
    private String salaryRangeMin;
    private String salaryRangeMax;
    private String insuranceIsExp;
    /**
     * A date kept as text, in whatever form the input used.
     */
    private String regDate;
    private String usedCarId;
    private String miles;
    private String sellingPrice;
    private String quality;
    private String qualityName;
    private String jobSearchingStatus;
    private String workNature;
    private String recruitingResumeId;
    private String searchingStatusName;
    private String jobTypeName;
    private String workStation;
    private String expectSalary;
    private String resumePath;
    /**
     * sizeUnitId, size and sizeUnit are three separate fields; size carries no unit of its own.
     */
    private String sizeUnitId;
    private String size;
    private String sizeUnit;
    private String totalPrice;
    private String landDealId;
    /**
     * Id and name pairs, both held as strings.
     */
    private List<OrderDetailBean.CountryNameAreaIdVOSDTO> countryNameAreaIdVOS;
    private String countryCityName;
    private String number;
    private String moneyUnitName;
    private String price;
    /**
     * Kept as text; parse it before any arithmetic.
     */
    private String validDay;
    private String numberUnitName;
    private String tradingLocation;
    private String storey;
    private String totalFloor;
    private String bedroomNum;
    private String livingRoom;
    private String bathroomNum;
    /**
     * Four more int options; each is 0 when absent.
     */
    private int hasMaidsRoom;
    private int hasSecurityRoom;
    private int hasGarden;
    private int hasPool;
    private String unusedItemId;
    private String rentingHouseId;
    /**
     * Languages arrive twice: as one string of names and as a list of ids. Nothing here splits the
     * string or ties it to the list, so their order and count may differ.
     */
    private String workLanguageNames;
    private List<String> workLanguageIdArray;
    private String tel;
    /**
     * An Integer, unlike the int options, so it can be null. Unboxing it into an int throws when
     * the input had no isHide.
     */
    private Integer isHide;
    private int genderId;
    private String selfIntroduction;
    private String avatar;
    private String yearDay;
    /**
     * The identifier fields for each kind of post (usedCarId, landDealId, unusedItemId, purchaseId
     * and others) sit side by side. Nothing here marks which of them is set, so a reader checks
     * each for null.
     */
    private String purchaseId;

    public String getTagId() {
        return tagId;
    }

    public String getBillingCycleId() {
        return billingCycleId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getParentTag() {
        return parentTag;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getBillingCycleName() {
        return billingCycleName;
    }

    public String getLocation() {
        return location;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMail() {
        return mail;
    }

    public String getBusinessSolutionsId() {
        return businessSolutionsId;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public List<OrderDetailBean.LabelListDTO> getLabelList() {
        return labelList;
    }

    public List<OrderDetailBean.ImgListDTO> getFileList() {
        return fileList;
    }

    public String getBrandsId() {
        return brandsId;
    }

    public int getHasDriver() {
        return hasDriver;
    }

    public int getHasFuelCosts() {
        return hasFuelCosts;
    }

    public int getHasTolls() {
        return hasTolls;
    }

    public String getEnergyId() {
        return energyId;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public String getCarRentalId() {
        return carRentalId;
    }

    public String getBrand() {
        return brand;
    }

    public String getEnergy() {
        return energy;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getRentalPrice() {
        return rentalPrice;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getVisaServicesId() {
        return visaServicesId;
    }

    public String getHouseKeepingId() {
        return houseKeepingId;
    }

    public String getJobType() {
        return jobType;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getDegreeRequired() {
        return degreeRequired;
    }

    public String getWorkExpId() {
        return workExpId;
    }

    public int getWorkNatureId() {
        return workNatureId;
    }

    public int getUrgentRecruitmentId() {
        return urgentRecruitmentId;
    }

    public String getRecruitingInfoId() {
        return recruitingInfoId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getWorkNatureName() {
        return workNatureName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getWorkExpName() {
        return workExpName;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public String getSalaryRangeMin() {
        return salaryRangeMin;
    }

    public String getSalaryRangeMax() {
        return salaryRangeMax;
    }

    public String getInsuranceIsExp() {
        return insuranceIsExp;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getUsedCarId() {
        return usedCarId;
    }

    public String getMiles() {
        return miles;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getQuality() {
        return quality;
    }

    public String getQualityName() {
        return qualityName;
    }

    public String getJobSearchingStatus() {
        return jobSearchingStatus;
    }

    public String getWorkNature() {
        return workNature;
    }

    public String getRecruitingResumeId() {
        return recruitingResumeId;
    }

    public String getSearchingStatusName() {
        return searchingStatusName;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getWorkStation() {
        return workStation;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public String getResumePath() {
        return resumePath;
    }

    public String getSizeUnitId() {
        return sizeUnitId;
    }

    public String getSize() {
        return size;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getLandDealId() {
        return landDealId;
    }

    public List<OrderDetailBean.CountryNameAreaIdVOSDTO> getCountryNameAreaIdVOS() {
        return countryNameAreaIdVOS;
    }

    public String getCountryCityName() {
        return countryCityName;
    }

    public String getNumber() {
        return number;
    }

    public String getMoneyUnitName() {
        return moneyUnitName;
    }

    public String getPrice() {
        return price;
    }

    public String getValidDay() {
        return validDay;
    }

    public String getNumberUnitName() {
        return numberUnitName;
    }

    public String getTradingLocation() {
        return tradingLocation;
    }

    public String getStorey() {
        return storey;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public String getBedroomNum() {
        return bedroomNum;
    }

    public String getLivingRoom() {
        return livingRoom;
    }

    public String getBathroomNum() {
        return bathroomNum;
    }

    public int getHasMaidsRoom() {
        return hasMaidsRoom;
    }

    public int getHasSecurityRoom() {
        return hasSecurityRoom;
    }

    public int getHasGarden() {
        return hasGarden;
    }

    public int getHasPool() {
        return hasPool;
    }

    public String getUnusedItemId() {
        return unusedItemId;
    }

    public String getRentingHouseId() {
        return rentingHouseId;
    }

    public String getWorkLanguageNames() {
        return workLanguageNames;
    }

    public List<String> getWorkLanguageIdArray() {
        return workLanguageIdArray;
    }

    public String getTel() {
        return tel;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public int getGenderId() {
        return genderId;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getYearDay() {
        return yearDay;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    /**
     * One id and one name, both strings.
     */
    public static class CountryNameAreaIdVOSDTO {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One file entry. sort is a string, so order entries by its parsed value: as text, "10" comes
     * before "2".
     */
    public static class ImgListDTO {

        private String imgPath;
        private String sort;

        public String getImgPath() {
            return imgPath;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * A label whose id is a nullable Integer; check it for null before unboxing when the input may
     * omit it.
     */
    public static class LabelListDTO {

        private String name;
        private Integer id;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }
    }
}
