/*
 * Carries an activity's title, code and message along with a list of key and value entries, and it
 * is Parcelable together with its nested entry type. writeToParcel writes the title, a flagged
 * code and the message, then the list through writeTypedList, which calls each entry's own
 * writeToParcel. The Parcel constructor reads them back in that order and rebuilds the list with
 * the entry CREATOR. Nullable Integers travel as a presence byte followed by the int.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 已绑定推广id
 */
public class BingdingPromotionBean implements Parcelable {

    private String activityTitle;
    private Integer activityCode;
    private String activityMsg;
    private List<ActivityDataListDTO> activityDataList;

    /**
     * Reads the title, the optional code, the message and the list, in the same order
     * writeToParcel wrote them.
     */
    public BingdingPromotionBean(Parcel in) {
        activityTitle = in.readString();
        if (in.readByte() == 0) {
            activityCode = null;
        } else {
            activityCode = in.readInt();
        }
        activityMsg = in.readString();
        // createTypedArrayList rebuilds each element through ActivityDataListDTO.CREATOR. A null
        // list written by writeTypedList comes back as null, not as an empty list.
        activityDataList = in.createTypedArrayList(ActivityDataListDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityTitle);
        if (activityCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activityCode);
        }
        dest.writeString(activityMsg);
        // Hands each element to its own writeToParcel, so the nested class must also keep its
        // reads and writes in matching order.
        dest.writeTypedList(activityDataList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BingdingPromotionBean> CREATOR = new Creator<BingdingPromotionBean>() {
        @Override
        public BingdingPromotionBean createFromParcel(Parcel in) {
            return new BingdingPromotionBean(in);
        }

        @Override
        public BingdingPromotionBean[] newArray(int size) {
            return new BingdingPromotionBean[size];
        }
    };

    public Integer getActivityCode() {
        return activityCode;
    }

    public List<ActivityDataListDTO> getActivityDataList() {
        return activityDataList;
    }

    public String getActivityMsg() {
        return activityMsg;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityCode(Integer activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityDataList(List<ActivityDataListDTO> activityDataList) {
        this.activityDataList = activityDataList;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * One returned entry. It is Parcelable itself so the outer list can be written and read as a
     * typed list.
     */
    public static class ActivityDataListDTO implements Parcelable {
        /**
         * promoteReturnKey 返回参数Key
         * promoteReturnValue 返回参数Value
         * promoteReturnType 返回参数类型
         */
        private String promoteReturnKey;
        private String promoteReturnValue;
        private Integer promoteReturnType;
        /**
         高亮显示
         */
        private Integer hightLightFlag;


        /**
         * Reads promoteReturnType first, even though it is declared after the key and value,
         * because writeToParcel writes it first. Only the write order matters, not the order of
         * declaration.
         */
        public ActivityDataListDTO(Parcel in) {
            // Byte 0 marks null. A type of 2 is stored as byte 1 then int 2.
            if (in.readByte() == 0) {
                promoteReturnType = null;
            } else {
                promoteReturnType = in.readInt();
            }
            promoteReturnKey = in.readString();
            promoteReturnValue = in.readString();
            if (in.readByte() == 0) {
                hightLightFlag = null;
            } else {
                hightLightFlag = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay the first write so that it lines up with the constructor's first read.
            if (promoteReturnType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(promoteReturnType);
            }
            dest.writeString(promoteReturnKey);
            dest.writeString(promoteReturnValue);
            if (hightLightFlag == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(hightLightFlag);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityDataListDTO> CREATOR = new Creator<ActivityDataListDTO>() {
            @Override
            public ActivityDataListDTO createFromParcel(Parcel in) {
                return new ActivityDataListDTO(in);
            }

            @Override
            public ActivityDataListDTO[] newArray(int size) {
                return new ActivityDataListDTO[size];
            }
        };

        public Integer getHightLightFlag() {
            return hightLightFlag;
        }

        public String getPromoteReturnKey() {
            return promoteReturnKey;
        }

        public Integer getPromoteReturnType() {
            return promoteReturnType;
        }

        public String getPromoteReturnValue() {
            return promoteReturnValue;
        }

        public void setHightLightFlag(Integer hightLightFlag) {
            this.hightLightFlag = hightLightFlag;
        }

        public void setPromoteReturnKey(String promoteReturnKey) {
            this.promoteReturnKey = promoteReturnKey;
        }

        public void setPromoteReturnType(Integer promoteReturnType) {
            this.promoteReturnType = promoteReturnType;
        }

        public void setPromoteReturnValue(String promoteReturnValue) {
            this.promoteReturnValue = promoteReturnValue;
        }
    }
}
