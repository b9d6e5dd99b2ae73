/*
 * Describes a module for display. It can be built locally from an int icon value and a name, or
 * filled from data with icon strings and a description. As a Parcelable, writeToParcel and the
 * Parcel constructor move the same nine fields in the same order, and CREATOR gives the framework
 * access to that constructor.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AllModuleBean implements Parcelable {
    /**
     * iconModule and nameModule are public and have no getters or setters, so callers read and
     * write them directly.
     */
    public int iconModule;
    public String nameModule;
    private Integer id;
    private String name;
    private String moduleDescription;
    private String iconWebRed;
    private String iconWebGrey;
    private String iconApp;
    private String iconPath;

    /**
     * Sets name, not nameModule, so code reading nameModule gets null from beans built this way.
     */
    public AllModuleBean(Integer id, int iconModule, String name) {
        this.id = id;
        this.iconModule = iconModule;
        this.name = name;
    }

    /**
     * Leaves id and name null; only the public pair is set.
     */
    public AllModuleBean(int iconModule, String nameModule) {
        this.iconModule = iconModule;
        this.nameModule = nameModule;
    }

    public AllModuleBean() {
    }

    public AllModuleBean(Parcel in) {
        // Byte 0 means id was null; otherwise an int follows. An id of 7 travels as byte 1 then
        // int 7.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        moduleDescription = in.readString();
        iconWebRed = in.readString();
        iconWebGrey = in.readString();
        iconApp = in.readString();
        iconPath = in.readString();
        // iconModule is a primitive int, so it travels without a flag and reads back as 0 for
        // beans that never set it.
        iconModule = in.readInt();
        nameModule = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(moduleDescription);
        dest.writeString(iconWebRed);
        dest.writeString(iconWebGrey);
        dest.writeString(iconApp);
        dest.writeString(iconPath);
        dest.writeInt(iconModule);
        dest.writeString(nameModule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllModuleBean> CREATOR = new Creator<AllModuleBean>() {
        @Override
        public AllModuleBean createFromParcel(Parcel in) {
            return new AllModuleBean(in);
        }

        @Override
        public AllModuleBean[] newArray(int size) {
            return new AllModuleBean[size];
        }
    };

    public String getIconApp() {
        return iconApp;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconWebGrey() {
        return iconWebGrey;
    }

    public String getIconWebRed() {
        return iconWebRed;
    }

    public Integer getId() {
        return id;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public String getName() {
        return name;
    }

    public void setIconApp(String iconApp) {
        this.iconApp = iconApp;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconWebGrey(String iconWebGrey) {
        this.iconWebGrey = iconWebGrey;
    }

    public void setIconWebRed(String iconWebRed) {
        this.iconWebRed = iconWebRed;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
    }

    public void setName(String name) {
        this.name = name;
    }
}
