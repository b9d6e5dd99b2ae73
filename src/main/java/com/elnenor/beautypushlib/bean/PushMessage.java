/*
 * Holds one push notification's fields and carries them between components either by Java
 * serialization or as an Android Parcel. The parcel constructor reads title, content, platform,
 * payload and passThrough in the same order writeToParcel writes them, so the two methods must
 * change together. extras is never written to the parcel, so it is null in any instance rebuilt
 * from one.
 */
package com.elnenor.beautypushlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class PushMessage implements Serializable, Parcelable {


    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild instances and arrays
     * from a parcel.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
    /**
     * 推送消息标题
     */
    public String title;
    /**
     * 推送消息内容
     */
    public String content;
    /**
     * 平台名称
     */
    public String platform;
    /**
     * 推送消息的字段
     */
    public String payload;
    /**
     * 是否是透传参数
     */
    public boolean passThrough;

    /**
     * 推送消息额外的键值对
     */
    public Map<String,String> extras;
    public PushMessage() {
    }

    public PushMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        platform = in.readString();
        payload = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        passThrough = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(platform);
        dest.writeString(payload);
        dest.writeByte((byte) (passThrough ? 1 : 0));
    }

    @Override
    public final String toString() {
        // Shows every field except extras.
        return "UnifiedPushMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", platform='" + platform + '\'' +
                ", payload='" + payload + '\'' +
                ", passThrough=" + passThrough +
                '}';
    }
}
