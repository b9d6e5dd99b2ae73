/*
 * Holds text, link and QR code fields, the QR code's type and expiry string, and two nested
 * records: one for the item's display data and one for a user. Every member is a plain accessor
 * with no computation or checks. The nested objects are held by reference, so they are null until
 * set, and changes made through getReleaseInfo() or getUserInfo() affect this bean.
 */
package com.normeto.app.model;

/**
 * Not Serializable, so unlike the paging beans in this package it cannot be written with
 * ObjectOutputStream.
 */
public class QrCodeShareBean {

    private String content;
    private String qrCode;
    /**
     * The expiry is a raw string; nothing here parses it or compares it with the current time.
     */
    private String qrCodeExpireTime;
    private String qrCodeType;
    private String title;
    private String url;
    private ReleaseInfoDTO releaseInfo;
    private UserInfoDTO userInfo;

    public String getContent() {
        return content;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrCodeExpireTime() {
        return qrCodeExpireTime;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public ReleaseInfoDTO getReleaseInfo() {
        return releaseInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrCodeExpireTime(String qrCodeExpireTime) {
        this.qrCodeExpireTime = qrCodeExpireTime;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public void setReleaseInfo(ReleaseInfoDTO releaseInfo) {
        this.releaseInfo = releaseInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested record of the item's display fields; it can be created without an outer
     * QrCodeShareBean.
     */
    public static class ReleaseInfoDTO {

        private String coverImg;
        /**
         * price is a double that defaults to 0.0, so an unset price reads the same as a zero
         * price. The salary fields beside it are strings with no numeric link to it or to each
         * other.
         */
        private double price;
        private String title;
        private String moneyUnitFlag;
        /**
         * salaryMax and salaryMin are not checked against each other, and salary is not built from
         * them.
         */
        private String salaryMax;
        private String salaryMin;
        private String salary;

        public String getCoverImg() {
            return coverImg;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        public double getPrice() {
            return price;
        }

        public String getSalary() {
            return salary;
        }

        public String getSalaryMax() {
            return salaryMax;
        }

        public String getSalaryMin() {
            return salaryMin;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setSalaryMax(String salaryMax) {
            this.salaryMax = salaryMax;
        }

        public void setSalaryMin(String salaryMin) {
            this.salaryMin = salaryMin;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Two nullable display strings for a user; both stay null until their setters run.
     */
    public static class UserInfoDTO {

        private String avatarPath;
        private String petName;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getPetName() {
            return petName;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }
    }
}
