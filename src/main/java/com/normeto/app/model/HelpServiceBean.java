/*
 * Holds a help-service payload: an outer bean with two lists, whose typed list carries entries
 * that Android can pass between components by writing them to a Parcel and rebuilding them through
 * the static CREATOR. The outer bean itself is not Parcelable, so only the entries can travel
 * through a Parcel, not the whole bean. Each entry's Parcel constructor and writeToParcel must
 * handle the same five values in the same order.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HelpServiceBean {

    private List<HelpServiceListDTO> helpServiceList;
    /**
     * The element type is unchecked (List<?>), so readers can only treat items as Object and must
     * cast them, and the setter accepts a list of anything.
     */
    private List<?> helpServiceUnfold;

    public List<HelpServiceListDTO> getHelpServiceList() {
        return helpServiceList;
    }

    public List<?> getHelpServiceUnfold() {
        return helpServiceUnfold;
    }

    public void setHelpServiceList(List<HelpServiceListDTO> helpServiceList) {
        this.helpServiceList = helpServiceList;
    }

    public void setHelpServiceUnfold(List<?> helpServiceUnfold) {
        this.helpServiceUnfold = helpServiceUnfold;
    }

    public static class HelpServiceListDTO implements Parcelable {
        private int browseNum;
        private String content;
        private int isUnfold;
        private int searchId;
        private String title;

        /**
         * The only declared constructor takes a Parcel. It reads title, content, isUnfold,
         * searchId and then browseNum, which is the order writeToParcel uses, not the order the
         * fields are declared in.
         */
        public HelpServiceListDTO(Parcel in) {
            title = in.readString();
            content = in.readString();
            isUnfold = in.readInt();
            searchId = in.readInt();
            browseNum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeInt(isUnfold);
            dest.writeInt(searchId);
            dest.writeInt(browseNum);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        public static final Creator<HelpServiceListDTO> CREATOR = new Creator<HelpServiceListDTO>() {
            @Override
            public HelpServiceListDTO createFromParcel(Parcel in) {
                return new HelpServiceListDTO(in);
            }

            @Override
            public HelpServiceListDTO[] newArray(int size) {
                return new HelpServiceListDTO[size];
            }
        };

        public int getBrowseNum() {
            return browseNum;
        }

        public String getContent() {
            return content;
        }

        public int getIsUnfold() {
            return isUnfold;
        }

        public int getSearchId() {
            return searchId;
        }

        public String getTitle() {
            return title;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsUnfold(int isUnfold) {
            this.isUnfold = isUnfold;
        }

        public void setSearchId(int searchId) {
            this.searchId = searchId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
