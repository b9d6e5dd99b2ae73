/*
 * Carries one decoded broker message: a type string, a data part and a parameter part, the last
 * two parcelled as nested Parcelables. writeToParcel and the Parcel constructor share one order:
 * msgType, then msgData, then msgParameter.
 */
package com.normeto.app.rabbitmq.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceptionMQ implements Parcelable {


    private String msgType;
    private MsgData msgData;
    private MsgParameter msgParameter;

    /**
     * Lets instances be built without a Parcel, as when FetchMessage parses decoded JSON into this
     * class.
     */
    public ReceptionMQ() {
    }

    public ReceptionMQ(Parcel in) {
        msgType = in.readString();
        // The nested types' class loaders let readParcelable find their CREATORs; nulls written by
        // writeParcelable come back as null.
        msgData = in.readParcelable(MsgData.class.getClassLoader());
        msgParameter = in.readParcelable(MsgParameter.class.getClassLoader());
    }

    public static final Creator<ReceptionMQ> CREATOR = new Creator<ReceptionMQ>() {
        @Override
        public ReceptionMQ createFromParcel(Parcel in) {
            return new ReceptionMQ(in);
        }

        @Override
        public ReceptionMQ[] newArray(int size) {
            return new ReceptionMQ[size];
        }
    };

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public MsgParameter getMsgParameter() {
        return msgParameter;
    }

    public void setMsgParameter(MsgParameter msgParameter) {
        this.msgParameter = msgParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgType);
        dest.writeParcelable(msgData, flags);
        dest.writeParcelable(msgParameter, flags);
    }
}
