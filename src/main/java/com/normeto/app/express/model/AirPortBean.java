/*
 * Describes one port record with contact, address, pricing and currency fields plus a long-click
 * flag, and carries it across an Android Parcel. writeToParcel emits the fields in a fixed
 * sequence and the Parcel constructor reads them back in that same sequence. A presence byte goes
 * before each nullable Integer or Double so that null survives the trip. The no-argument
 * constructor and the setters build instances directly. gmtModified, gmtCreate and isEnabled have
 * getters and setters but are neither written nor read in the Parcel form.
 */
package com.normeto.app.express.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AirPortBean implements Parcelable {
    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 单价
     */
    private Double singlePrice;
    /**
     * 负责人名字
     */
    private String principalName;
    /**
     * 手机号码
     */
    private String mobileCode;
    /**
     * 固定电话
     */
    private String phone;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 最后更新用户
     */
    private String userName;
    /**
     * 邮箱
     */
    private String mail;
    /**
     * 邮编
     */
    private String postalCode;
    /**
     * 国家城市名字
     */
    private String countryCity;
    /**
     * 是不是我们自己的  0自己的，  1其他的
     */
    private Integer recordType;
    /**
     * 详细地址
     */
    private String addressDetail;
    /**
     * 备注
     */
    private String remark;
    /**
     * 逻辑删除
     */
    private Integer deleted;

    /**
     * firstWeight is a nullable Double and is parcelled with a presence byte like singlePrice; the
     * three strings go through writeString as they are.
     */
    private Double firstWeight;
    private String phoneCode;
    private String moneyUnitId;
    private String moneyUnitFlag;

    /**
     * Starts false. Unlike the other fields it is a primitive boolean, parcelled as a single byte,
     * 1 or 0.
     */
    private boolean isLongClick = false;

    /**
     * 备注信息
     */
    private String businessRemark;

    /**
     * Leaves every reference field null, isLongClick false and isEnabled 0 until setters run.
     */
    public AirPortBean() {
    }

    public String getBusinessRemark() {
        return businessRemark;
    }

    public void setBusinessRemark(String businessRemark) {
        this.businessRemark = businessRemark;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Changes only the flag held in memory; it reaches another instance only when the bean goes
     * through writeToParcel.
     */
    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getMoneyUnitId() {
        return moneyUnitId;
    }

    public void setMoneyUnitId(String moneyUnitId) {
        this.moneyUnitId = moneyUnitId;
    }

    public String getMoneyUnitFlag() {
        return moneyUnitFlag;
    }

    public void setMoneyUnitFlag(String moneyUnitFlag) {
        this.moneyUnitFlag = moneyUnitFlag;
    }

    public Double getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(Double firstWeight) {
        this.firstWeight = firstWeight;
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them, since a Parcel stores values
     * without names; any mismatch in order or type shifts every later read.
     */
    public AirPortBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Presence byte for sort: 0 means null with no int following, and any other value means an
        // int follows. The same pattern repeats for singlePrice, recordType, deleted and
        // firstWeight, each with its own byte.
        if (in.readByte() == 0) {
            sort = null;
        } else {
            sort = in.readInt();
        }
        if (in.readByte() == 0) {
            singlePrice = null;
        } else {
            singlePrice = in.readDouble();
        }
        principalName = in.readString();
        mobileCode = in.readString();
        phone = in.readString();
        userId = in.readString();
        userName = in.readString();
        mail = in.readString();
        postalCode = in.readString();
        countryCity = in.readString();
        if (in.readByte() == 0) {
            recordType = null;
        } else {
            recordType = in.readInt();
        }
        addressDetail = in.readString();
        remark = in.readString();
        if (in.readByte() == 0) {
            deleted = null;
        } else {
            deleted = in.readInt();
        }
        if (in.readByte() == 0) {
            firstWeight = null;
        } else {
            firstWeight = in.readDouble();
        }
        phoneCode = in.readString();
        moneyUnitId = in.readString();
        moneyUnitFlag = in.readString();
        // Any nonzero byte restores true; writeToParcel only ever writes 1 or 0 here.
        isLongClick = in.readByte() != 0;
        businessRemark = in.readString();
    }

    /**
     * Static CREATOR that the platform looks up to unparcel this type; it hands each Parcel to the
     * constructor above.
     */
    public static final Creator<AirPortBean> CREATOR = new Creator<AirPortBean>() {
        @Override
        public AirPortBean createFromParcel(Parcel in) {
            return new AirPortBean(in);
        }

        @Override
        public AirPortBean[] newArray(int size) {
            return new AirPortBean[size];
        }
    };

    /**
     * 获取id
     *
     * @return id id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取名称
     *
     * @return name 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取排序
     *
     * @return sort 排序
     */
    public Integer getSort() {
        return sort;
    }

    /**
     * 设置排序
     *
     * @param sort 排序
     */
    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * 获取单价
     *
     * @return singlePrice 单价
     */
    public Double getSinglePrice() {
        // May return null, so arithmetic that unboxes it to double throws NullPointerException
        // when no price was set.
        return singlePrice;
    }

    /**
     * 设置单价
     *
     * @param singlePrice 单价
     */
    public void setSinglePrice(Double singlePrice) {
        // Accepts null, which writeToParcel then encodes as a single 0 byte.
        this.singlePrice = singlePrice;
    }

    /**
     * 获取负责人名字
     *
     * @return principalName 负责人名字
     */
    public String getPrincipalName() {
        return principalName;
    }

    /**
     * 设置负责人名字
     *
     * @param principalName 负责人名字
     */
    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    /**
     * 获取手机号码
     *
     * @return mobileCode 手机号码
     */
    public String getMobileCode() {
        return mobileCode;
    }

    /**
     * 设置手机号码
     *
     * @param mobileCode 手机号码
     */
    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    /**
     * 获取固定电话
     *
     * @return phone 固定电话
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置固定电话
     *
     * @param phone 固定电话
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取用户id
     *
     * @return userId 用户id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取最后更新用户
     *
     * @return userName 最后更新用户
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置最后更新用户
     *
     * @param userName 最后更新用户
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取邮箱
     *
     * @return mail 邮箱
     */
    public String getMail() {
        return mail;
    }

    /**
     * 设置邮箱
     *
     * @param mail 邮箱
     */
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * 获取邮编
     *
     * @return postalCode 邮编
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * 设置邮编
     *
     * @param postalCode 邮编
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * 获取国家城市名字
     *
     * @return countryCity 国家城市名字
     */
    public String getCountryCity() {
        return countryCity;
    }

    /**
     * 设置国家城市名字
     *
     * @param countryCity 国家城市名字
     */
    public void setCountryCity(String countryCity) {
        this.countryCity = countryCity;
    }

    /**
     * 获取是不是我们自己的
     *
     * @return recordType 是不是我们自己的
     */
    public Integer getRecordType() {
        // Boxed Integer that is null when never set or when parcelled with a 0 presence byte, so
        // comparing it against the 0 and 1 codes after unboxing needs a null check first.
        return recordType;
    }

    /**
     * 设置是不是我们自己的
     *
     * @param recordType 是不是我们自己的
     */
    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    /**
     * 获取详细地址
     *
     * @return addressDetail 详细地址
     */
    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * 设置详细地址
     *
     * @param addressDetail 详细地址
     */
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * 获取备注
     *
     * @return remark 备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     *
     * @param remark 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取逻辑删除
     *
     * @return deleted 逻辑删除
     */
    public Integer getDeleted() {
        return deleted;
    }

    /**
     * 设置逻辑删除
     *
     * @param deleted 逻辑删除
     */
    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    /**
     * 最后更新时间
     */
    private List<Integer> gmtModified;
    /**
     * 创建时间
     */
    private List<Integer> gmtCreate;
    /**
     * 是否禁用 0 启用    1 禁用
     */
    private int isEnabled;

    /**
     * 0 means the parcelled data holds no file descriptors; every value written is a string,
     * number or byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written directly because Parcel carries null strings intact. Each nullable box
     * gets a flag byte first, and the order here is the order in which the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        if (sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sort);
        }
        // For example, a singlePrice of 12.5 writes byte 1 and then the double 12.5. A null price
        // writes only byte 0, and the reader sets null without reading a double.
        if (singlePrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(singlePrice);
        }
        dest.writeString(principalName);
        dest.writeString(mobileCode);
        dest.writeString(phone);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(mail);
        dest.writeString(postalCode);
        dest.writeString(countryCity);
        if (recordType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(recordType);
        }
        dest.writeString(addressDetail);
        dest.writeString(remark);
        if (deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deleted);
        }
        if (firstWeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(firstWeight);
        }
        dest.writeString(phoneCode);
        dest.writeString(moneyUnitId);
        dest.writeString(moneyUnitFlag);
        dest.writeByte((byte) (isLongClick ? 1 : 0));
        // Last slot in the sequence. A new parcelled field goes after this line and after the
        // matching read at the end of the Parcel constructor.
        dest.writeString(businessRemark);
    }

    /**
     * 获取最后更新时间
     *
     * @return gmtModified 最后更新时间
     */
    public List<Integer> getGmtModified() {
        // Returns the held list itself, not a copy; its Integer elements are kept exactly as set.
        return gmtModified;
    }

    /**
     * 设置最后更新时间
     *
     * @param gmtModified 最后更新时间
     */
    public void setGmtModified(List<Integer> gmtModified) {
        // Keeps the caller's list reference without copying.
        this.gmtModified = gmtModified;
    }

    /**
     * 获取创建时间
     *
     * @return gmtCreate 创建时间
     */
    public List<Integer> getGmtCreate() {
        return gmtCreate;
    }

    /**
     * 设置创建时间
     *
     * @param gmtCreate 创建时间
     */
    public void setGmtCreate(List<Integer> gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * 获取是否禁用 0 启用    1 禁用
     *
     * @return isEnabled 是否禁用 0 启用    1 禁用
     */
    public int getIsEnabled() {
        // Primitive int, so it reads 0 when never set rather than null.
        return isEnabled;
    }

    /**
     * 设置是否禁用 0 启用    1 禁用
     *
     * @param isEnabled 是否禁用 0 启用    1 禁用
     */
    public void setIsEnabled(int isEnabled) {
        // Stores the value unchecked; nothing here limits it to the 0 and 1 codes in the field
        // comment.
        this.isEnabled = isEnabled;
    }
}
