/*
 * Holds one advertisement's settings and lets Android pass it between components as a Parcelable.
 * The Parcel constructor and writeToParcel must read and write fields in exactly the same order,
 * and CREATOR gives the framework access to that constructor when it rebuilds instances. Nullable
 * Integer fields travel as a one-byte presence flag followed by the int only when the flag is 1,
 * so a null survives the round trip. Getters and setters store and return values unchanged, with
 * no checks.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBean implements Parcelable {
    private String id;
    private String adDisplayLocation;//广告位置
    private String adSource;
    private String adType;
    private String adSize;
    private String adPushMode;
    private String adPushTimeStart;
    private String adPushTimeEnd;
    /**
     * Boxed Integers rather than ints, so an absent value stays null instead of becoming 0; the
     * parcel code keeps that distinction with a presence byte.
     */
    private Integer adPushFrequencyLimit;
    private Integer adPushFrequency;
    private Integer adPriorityLevel;
    private String adUrl;
    private String invokeUrlType;
    private Integer openMode;
    private Integer sort;
    private String invokeUrl;

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. A Parcel holds no field names,
     * so each read must match the write at the same position; one misplaced read shifts every
     * later field.
     */
    public AdBean(Parcel in) {
        id = in.readString();
        adDisplayLocation = in.readString();
        adSource = in.readString();
        adType = in.readString();
        adSize = in.readString();
        adPushMode = in.readString();
        adPushTimeStart = in.readString();
        adPushTimeEnd = in.readString();
        // A zero byte marks a null Integer, and any other byte means an int follows. For example,
        // a frequency limit of 3 is read as byte 1 then int 3, while null is read as byte 0 alone.
        if (in.readByte() == 0) {
            adPushFrequencyLimit = null;
        } else {
            adPushFrequencyLimit = in.readInt();
        }
        if (in.readByte() == 0) {
            adPushFrequency = null;
        } else {
            adPushFrequency = in.readInt();
        }
        if (in.readByte() == 0) {
            adPriorityLevel = null;
        } else {
            adPriorityLevel = in.readInt();
        }
        // The strings resume after the three flagged Integers, with adUrl after adPriorityLevel,
        // matching the write side.
        adUrl = in.readString();
        invokeUrlType = in.readString();
        if (in.readByte() == 0) {
            openMode = null;
        } else {
            openMode = in.readInt();
        }
        if (in.readByte() == 0) {
            sort = null;
        } else {
            sort = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(adDisplayLocation);
        dest.writeString(adSource);
        dest.writeString(adType);
        dest.writeString(adSize);
        dest.writeString(adPushMode);
        dest.writeString(adPushTimeStart);
        dest.writeString(adPushTimeEnd);
        // writeInt takes a primitive, so passing a null Integer would fail on unboxing; the flag
        // byte 0 or 1 records presence first.
        if (adPushFrequencyLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adPushFrequencyLimit);
        }
        if (adPushFrequency == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adPushFrequency);
        }
        if (adPriorityLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adPriorityLevel);
        }
        dest.writeString(adUrl);
        dest.writeString(invokeUrlType);
        if (openMode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(openMode);
        }
        if (sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sort);
        }
    }

    /**
     * Returns 0 because the bean carries no file descriptors or other special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls createFromParcel when unparcelling, for example from Intent extras or a
     * Bundle, and newArray to size typed arrays of beans.
     */
    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel in) {
            return new AdBean(in);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };

    public String getAdDisplayLocation() {
        return adDisplayLocation;
    }

    public Integer getAdPriorityLevel() {
        return adPriorityLevel;
    }

    public Integer getAdPushFrequency() {
        return adPushFrequency;
    }

    public Integer getAdPushFrequencyLimit() {
        return adPushFrequencyLimit;
    }

    public String getAdPushMode() {
        return adPushMode;
    }

    public String getAdPushTimeEnd() {
        return adPushTimeEnd;
    }

    public String getAdPushTimeStart() {
        return adPushTimeStart;
    }

    public String getAdSize() {
        return adSize;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getId() {
        return id;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public String getInvokeUrlType() {
        return invokeUrlType;
    }

    public Integer getOpenMode() {
        return openMode;
    }

    public Integer getSort() {
        return sort;
    }

    public void setAdDisplayLocation(String adDisplayLocation) {
        this.adDisplayLocation = adDisplayLocation;
    }

    public void setAdPriorityLevel(Integer adPriorityLevel) {
        this.adPriorityLevel = adPriorityLevel;
    }

    public void setAdPushFrequency(Integer adPushFrequency) {
        this.adPushFrequency = adPushFrequency;
    }

    public void setAdPushFrequencyLimit(Integer adPushFrequencyLimit) {
        this.adPushFrequencyLimit = adPushFrequencyLimit;
    }

    public void setAdPushMode(String adPushMode) {
        this.adPushMode = adPushMode;
    }

    public void setAdPushTimeEnd(String adPushTimeEnd) {
        this.adPushTimeEnd = adPushTimeEnd;
    }

    public void setAdPushTimeStart(String adPushTimeStart) {
        this.adPushTimeStart = adPushTimeStart;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }

    public void setInvokeUrlType(String invokeUrlType) {
        this.invokeUrlType = invokeUrlType;
    }

    public void setOpenMode(Integer openMode) {
        this.openMode = openMode;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
