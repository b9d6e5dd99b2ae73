/*
 * Carries one chat message: session, sender and receiver ids, names and language ids, content,
 * timing and queue fields. It can be written to an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and each
 * Integer field is preceded by a presence byte. Sorting goes through compareTo, which turns
 * sendTime into a long with changToLong, so lists are ordered by send time.
 */
package com.normeto.app.rabbitmq.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDateTime;

import com.seldenex.android.module_library.util.DateTimeUtil;

public class MsgData implements Comparable<MsgData>, Parcelable {

    /**
     * 유일 한 세션 ID
     */
    private String chatSessionId;

    /**
     * Integer fields such as this one may be null. The parcel code writes a 0 byte for null, or a
     * 1 byte followed by the int.
     */
    private Integer sessionType;

    private String moduleId;

    private String fromUserId;
    private String fromUserPetName;

    private String toUserId;
    private String toUserPetName;

    private String content;

    private Integer type;

    private Integer duration;

    private Integer isLatest;

    /**
     * 送信時刻
     */
    private String sendTime;

    private String releaseInfoId;

    private String mqContentFanyi;
    private String mqContentFanyiType;

    private String msgType;

    private String chatMessageId;

    private String fromUserLanguageId;

    /**
     * 着信者ULanguageId
     */
    private String toUserLanguageId;

    private String mqFrom;
    private String mqTo;

    private String avatarPath;

    /**
     * Held as one String, unlike the list of the same name in MsgParameter.OtherDataDTO.
     */
    private String chatSeekClassifyList;

    /**
     * Leaves every field null; fill them through the setters.
     */
    public MsgData() {
    }

    /**
     * Input without a slash goes straight to Long.parseLong. Slash input is first reformatted with
     * the DateTimeUtil patterns, and the result is parsed the same way. A null sendTime throws at
     * contains.
     */
    public long changToLong(String sendTime){
        // スラッシュ形式の時刻を解析し、8だけずらしてから数値形式に整形する
        if (sendTime.contains("/")){
            // Shifts the parsed time by 8 hours, so slash-form times compare on the same scale as the digit form.
            sendTime = LocalDateTime.parse(sendTime, DateTimeUtil.DTF_y_M_d_m_s).plusHours(8).toString(DateTimeUtil.DTF_yMdHms);
        }
        // Throws NumberFormatException unless the text is digits with at most a leading sign and
        // fits in a long.
        return Long.parseLong(sendTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with chatMessageId and chatSessionId and does not follow the
        // declaration order. The Parcel constructor reads in exactly this sequence, so a field
        // added here must be read at the same spot there, or every later field is read from the
        // wrong position.
        dest.writeString(this.chatMessageId);
        dest.writeString(this.chatSessionId);
        // Example: a null sessionType writes the single byte 0, while a sessionType of 3 writes
        // byte 1 and then int 3.
        if (this.sessionType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sessionType);
        }
        dest.writeString(this.mqFrom);
        dest.writeString(this.fromUserId);
        dest.writeString(this.fromUserPetName);
        dest.writeString(this.fromUserLanguageId);
        dest.writeString(this.mqTo);
        dest.writeString(this.toUserId);
        dest.writeString(this.toUserPetName);
        dest.writeString(this.toUserLanguageId);
        dest.writeString(this.content);
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        if (this.duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.duration);
        }
        if (this.isLatest == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isLatest);
        }
        dest.writeString(this.sendTime);
        dest.writeString(this.moduleId);
        dest.writeString(this.releaseInfoId);
        dest.writeString(this.mqContentFanyi);
        dest.writeString(this.mqContentFanyiType);
        dest.writeString(this.chatSeekClassifyList);
        dest.writeString(this.avatarPath);
        dest.writeString(this.msgType);
    }

    /**
     * Mirrors writeToParcel step by step. A 0 presence byte restores null, and any other byte
     * means an int follows.
     */
    public MsgData(Parcel in) {
        this.chatMessageId = in.readString();
        this.chatSessionId = in.readString();
        if (in.readByte() == 0) {
            this.sessionType = null;
        } else {
            this.sessionType = in.readInt();
        }
        this.mqFrom = in.readString();
        this.fromUserId = in.readString();
        this.fromUserPetName = in.readString();
        this.fromUserLanguageId = in.readString();
        this.mqTo = in.readString();
        this.toUserId = in.readString();
        this.toUserPetName = in.readString();
        this.toUserLanguageId = in.readString();
        this.content = in.readString();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        if (in.readByte() == 0) {
            this.duration = null;
        } else {
            this.duration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isLatest = null;
        } else {
            this.isLatest = in.readInt();
        }
        this.sendTime = in.readString();
        this.moduleId = in.readString();
        this.releaseInfoId = in.readString();
        this.mqContentFanyi = in.readString();
        this.mqContentFanyiType = in.readString();
        this.chatSeekClassifyList = in.readString();
        this.avatarPath = in.readString();
        this.msgType = in.readString();
    }

    /**
     * 送信時刻の前後比較
     *
     * @param s 比較対象
     */
    @Override
    public int compareTo(MsgData s) {
        // Orders ascending, so the message whose sendTime converts to the smaller number sorts
        // first. Both messages need a parseable sendTime, or the comparison throws.
        return Long.compare(changToLong(this.getSendTime()), changToLong(s.getSendTime()));
    }

    /**
     * Used by the Android framework to rebuild a MsgData from a Parcel through the Parcel
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<MsgData> CREATOR = new Creator<MsgData>() {
        @Override
        public MsgData createFromParcel(Parcel source) {
            return new MsgData(source);
        }

        @Override
        public MsgData[] newArray(int size) {
            return new MsgData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel content holds no file descriptors.
        return 0;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getChatMessageId() {
        return chatMessageId;
    }

    public String getChatSeekClassifyList() {
        return chatSeekClassifyList;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public String getContent() {
        return content;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserLanguageId() {
        return fromUserLanguageId;
    }

    public String getFromUserPetName() {
        return fromUserPetName;
    }

    public Integer getIsLatest() {
        return isLatest;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getMqContentFanyi() {
        return mqContentFanyi;
    }

    public String getMqContentFanyiType() {
        return mqContentFanyiType;
    }

    public String getMqFrom() {
        return mqFrom;
    }

    public String getMqTo() {
        return mqTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReleaseInfoId() {
        return releaseInfoId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserLanguageId() {
        return toUserLanguageId;
    }

    public String getToUserPetName() {
        return toUserPetName;
    }

    public Integer getType() {
        return type;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setChatMessageId(String chatMessageId) {
        this.chatMessageId = chatMessageId;
    }

    public void setChatSeekClassifyList(String chatSeekClassifyList) {
        this.chatSeekClassifyList = chatSeekClassifyList;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserLanguageId(String fromUserLanguageId) {
        this.fromUserLanguageId = fromUserLanguageId;
    }

    public void setFromUserPetName(String fromUserPetName) {
        this.fromUserPetName = fromUserPetName;
    }

    public void setIsLatest(Integer isLatest) {
        this.isLatest = isLatest;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setMqContentFanyi(String mqContentFanyi) {
        this.mqContentFanyi = mqContentFanyi;
    }

    public void setMqContentFanyiType(String mqContentFanyiType) {
        this.mqContentFanyiType = mqContentFanyiType;
    }

    public void setMqFrom(String mqFrom) {
        this.mqFrom = mqFrom;
    }

    public void setMqTo(String mqTo) {
        this.mqTo = mqTo;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReleaseInfoId(String releaseInfoId) {
        this.releaseInfoId = releaseInfoId;
    }

    /**
     * No format check is made here. A value that changToLong cannot parse only fails later, when
     * compareTo runs.
     */
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserLanguageId(String toUserLanguageId) {
        this.toUserLanguageId = toUserLanguageId;
    }

    public void setToUserPetName(String toUserPetName) {
        this.toUserPetName = toUserPetName;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
