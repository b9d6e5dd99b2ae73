/*
 * Backs a selectable, index-sorted choice list and can be passed between Android components
 * through a Parcel. The constructor sets id, name and selected; flag has no setter and is filled
 * only by the parcel creator or reflectively. writeToParcel and CREATOR must keep the same field
 * order (id, name, selected, flag), or a round trip shifts values into the wrong fields.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;

/**
 * A country, city or industry of a choice list, indexed by its name; selected marks the user's
 * choice and flag 1 a default that can not be removed. As text it is its id, so that chosen
 * entries join into a list of ids.
 */
public class CountryBean extends BaseIndexPinyinBean implements Parcelable {

    private String id;
    private String name;
    private boolean selected;
    private int flag;

    public CountryBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public String toString() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // The boolean travels as an int, 1 or 0, and CREATOR maps only 1 back to true.
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(flag);
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readString calls yield id and
            // then name, in the order they were written.
            CountryBean bean = new CountryBean(in.readString(), in.readString(), in.readInt() == 1);
            bean.flag = in.readInt();
            return bean;
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
