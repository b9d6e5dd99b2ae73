/*
 * Holds one chat session's data with plain getters and setters, and makes it Parcelable by turning
 * the whole object into a JSON string with Gson and back. Because the parcel carries JSON, every
 * field, including ones added later, travels between screens with no change to writeToParcel or
 * CREATOR, as long as Gson can convert it.
 */
package com.normeto.app.cache.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One row of the chat session list, stored through cf.SqliteOpenHelper. The rabbit fields keep a
 * copy of the other user's fields.
 */
public class ChatList implements Parcelable {

    /**
     * The boxed Integer fields can be null, so code that unboxes them must check first.
     */
    private Integer id;
    private String chatSessionId;
    private String otherUserMq;
    private String otherUserPetName;
    private String otherUserLanguageId;
    private String otherUserAvatarPath;
    private String rabbitMq;
    private String rabbitPetName;
    private String rabbitPetAvatarPath;
    private Integer userUnread;
    private Integer sessionType;
    /**
     * Stored as text, so ordering sessions by it depends on the string's format.
     */
    private String lastChatTime;
    private String msgType;
    private String content;
    /**
     * A new object starts at 0; Gson keeps this default when the JSON lacks the field, because it
     * builds the object through the no-argument constructor.
     */
    private Integer type = 0;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public String getOtherUserMq() {
        return otherUserMq;
    }

    public void setOtherUserMq(String otherUserMq) {
        this.otherUserMq = otherUserMq;
    }

    public String getOtherUserPetName() {
        return otherUserPetName;
    }

    public void setOtherUserPetName(String otherUserPetName) {
        this.otherUserPetName = otherUserPetName;
    }

    public String getOtherUserLanguageId() {
        return otherUserLanguageId;
    }

    public void setOtherUserLanguageId(String otherUserLanguageId) {
        this.otherUserLanguageId = otherUserLanguageId;
    }

    public String getOtherUserAvatarPath() {
        return otherUserAvatarPath;
    }

    public void setOtherUserAvatarPath(String otherUserAvatarPath) {
        this.otherUserAvatarPath = otherUserAvatarPath;
    }

    public String getRabbitMq() {
        return rabbitMq;
    }

    public void setRabbitMq(String rabbitMq) {
        this.rabbitMq = rabbitMq;
    }

    public String getRabbitPetName() {
        return rabbitPetName;
    }

    public void setRabbitPetName(String rabbitPetName) {
        this.rabbitPetName = rabbitPetName;
    }

    public String getRabbitPetAvatarPath() {
        return rabbitPetAvatarPath;
    }

    public void setRabbitPetAvatarPath(String rabbitPetAvatarPath) {
        this.rabbitPetAvatarPath = rabbitPetAvatarPath;
    }

    public Integer getUserUnread() {
        return userUnread;
    }

    public void setUserUnread(Integer userUnread) {
        this.userUnread = userUnread;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public String getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(String lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one string; Gson leaves null fields out, so they come back
        // null.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Each call uses a new Gson, so no state is shared between parcels.
     */
    public static final Creator<ChatList> CREATOR = new Creator<ChatList>() {
        @Override
        public ChatList createFromParcel(Parcel in) {
            // Reads that same single string back, so the write and read sides must stay one string
            // each.
            return new Gson().fromJson(in.readString(), ChatList.class);
        }

        @Override
        public ChatList[] newArray(int size) {
            return new ChatList[size];
        }
    };
}
