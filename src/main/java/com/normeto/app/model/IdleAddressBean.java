/*
 * Holds one postal address record and makes it Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor mirror each other: they write and read the
 * same fields in the same order, and each of the three boxed Integer fields is preceded by a
 * marker byte so that null survives the round trip. CREATOR gives Android the Parcel constructor
 * and an array factory. Any field that is added, removed or reordered must be changed in both
 * methods at once, or every later value is read from the wrong position.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IdleAddressBean implements Parcelable {
    private String id;
    private String userId;
    private String userName;
    private String phone;
    private String mail;
    private String postalCode;
    private String countryId;
    private String cityId;

    /**
     * recordType, deleted and isDefault are boxed Integers, so each can be null. writeToParcel
     * encodes this with a marker byte, because Parcel.writeInt takes a primitive.
     */
    private Integer recordType;

    private String remark;

    private Integer deleted;

    private String gmtCreate;

    private String gmtModified;

    private String phoneCode;

    /**
     * 地址详情
     */
    private String addressDetail;

    /**
     * 是否默认
     */
    private Integer isDefault;

    /**
     * 国家名称
     */
    private String countryName;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * No-argument constructor for building an instance and filling it through setters; every field
     * starts null.
     */
    public IdleAddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.mail);
        dest.writeString(this.postalCode);
        dest.writeString(this.countryId);
        dest.writeString(this.cityId);
        // A marker byte of 0 means null and no int follows; a marker of 1 means an int follows.
        // For example, recordType = 3 writes byte 1 and then int 3, while null writes only byte 0,
        // and the next value written is remark.
        if (this.recordType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.recordType);
        }
        dest.writeString(this.remark);
        if (this.deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.deleted);
        }
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeString(this.phoneCode);
        dest.writeString(this.addressDetail);
        if (this.isDefault == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isDefault);
        }
        dest.writeString(this.countryName);
        dest.writeString(this.cityName);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any mismatch shifts every later read, so
     * strings and ints come back in the wrong fields.
     */
    public IdleAddressBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.mail = in.readString();
        this.postalCode = in.readString();
        this.countryId = in.readString();
        this.cityId = in.readString();
        // Reads the marker written for recordType: 0 restores null without reading an int, and any
        // other value reads the int that follows.
        if (in.readByte() == 0) {
            this.recordType = null;
        } else {
            this.recordType = in.readInt();
        }
        this.remark = in.readString();
        if (in.readByte() == 0) {
            this.deleted = null;
        } else {
            this.deleted = in.readInt();
        }
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.phoneCode = in.readString();
        this.addressDetail = in.readString();
        if (in.readByte() == 0) {
            this.isDefault = null;
        } else {
            this.isDefault = in.readInt();
        }
        this.countryName = in.readString();
        this.cityName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel. newArray only allocates the array, and every slot in it is null.
     */
    public static final Creator<IdleAddressBean> CREATOR = new Creator<IdleAddressBean>() {
        @Override
        public IdleAddressBean createFromParcel(Parcel in) {
            return new IdleAddressBean(in);
        }

        @Override
        public IdleAddressBean[] newArray(int size) {
            return new IdleAddressBean[size];
        }
    };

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

    public Integer getDeleted() {
        return deleted;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it to an int throws
     * NullPointerException.
     */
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

    public Integer getRecordType() {
        return recordType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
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

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
