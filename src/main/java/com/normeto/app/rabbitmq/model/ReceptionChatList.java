/*
 * Holds a chat session list together with a total unread count, where each entry describes one
 * session, the other party and the last message. Only the nested entry type implements Parcelable.
 * Its writeToParcel and its Parcel constructor must write and read the same fields in the same
 * order, with each nullable Integer preceded by a presence byte. The last message of each entry is
 * a nested ReceptionMQ, parcelled through that class's own CREATOR.
 */
package com.normeto.app.rabbitmq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A plain holder with no Parcel support of its own, so a whole instance cannot be written to a
 * Parcel directly; only its entries can.
 */
public class ReceptionChatList {

    /**
     * Boxed, so it stays null until set, and callers that unbox it must allow for that.
     */
    private Integer totalUnread;
    private List<ChatSessionListDTO> chatSessionList;


    public Integer getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(Integer totalUnread) {
        this.totalUnread = totalUnread;
    }

    public List<ChatSessionListDTO> getChatSessionList() {
        return chatSessionList;
    }

    public void setChatSessionList(List<ChatSessionListDTO> chatSessionList) {
        this.chatSessionList = chatSessionList;
    }

    public static class ChatSessionListDTO implements Parcelable {

        private String chatSessionId;
        private String gmtCreate;
        private String gmtModified;
        private ReceptionMQ lastChatMessage;
        private String lastChatTime;
        private String otherUserAvatarPath;
        private String otherUserLanguageId;
        private String otherUserMq;
        private String otherUserPetName;
        /**
         * These Integers are boxed, so null is a separate state; the parcel code keeps it by
         * writing a presence byte before each value.
         */
        private Integer sessionType;
        private Integer userUnread;
        private Integer otherUserOnline;

        /**
         * Reads fields in exactly the order writeToParcel writes them, which is not the order they
         * are declared in. Each nullable Integer is read as a flag byte: 0 means null, and any
         * other value means an int follows.
         */
        public ChatSessionListDTO(Parcel in) {
            chatSessionId = in.readString();
            // For example, a stream holding byte 1 and then int 2 gives sessionType 2, while a
            // lone byte 0 gives null and reading moves straight on to otherUserMq.
            if (in.readByte() == 0) {
                sessionType = null;
            } else {
                sessionType = in.readInt();
            }
            otherUserMq = in.readString();
            otherUserPetName = in.readString();
            otherUserLanguageId = in.readString();
            otherUserAvatarPath = in.readString();
            if (in.readByte() == 0) {
                otherUserOnline = null;
            } else {
                otherUserOnline = in.readInt();
            }
            if (in.readByte() == 0) {
                userUnread = null;
            } else {
                userUnread = in.readInt();
            }
            gmtCreate = in.readString();
            gmtModified = in.readString();
            lastChatTime = in.readString();
            // Passes ReceptionMQ's class loader so the nested object is rebuilt through
            // ReceptionMQ.CREATOR; a null written by writeParcelable comes back as null.
            lastChatMessage = in.readParcelable(ReceptionMQ.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(chatSessionId);
            if (sessionType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sessionType);
            }
            dest.writeString(otherUserMq);
            dest.writeString(otherUserPetName);
            dest.writeString(otherUserLanguageId);
            dest.writeString(otherUserAvatarPath);
            if (otherUserOnline == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(otherUserOnline);
            }
            if (userUnread == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                // For example, userUnread 5 is written as byte 1 and then int 5, in the slot the
                // constructor reads right after otherUserOnline.
                dest.writeInt(userUnread);
            }
            dest.writeString(gmtCreate);
            dest.writeString(gmtModified);
            dest.writeString(lastChatTime);
            dest.writeParcelable(lastChatMessage, flags);
        }

        @Override
        public int describeContents() {
            // Returns 0 because these contents carry no file descriptors.
            return 0;
        }

        /**
         * Parcel readers use this to rebuild single entries and arrays of entries; newArray only
         * allocates, leaving every slot null.
         */
        public static final Creator<ChatSessionListDTO> CREATOR = new Creator<ChatSessionListDTO>() {
            @Override
            public ChatSessionListDTO createFromParcel(Parcel in) {
                return new ChatSessionListDTO(in);
            }

            @Override
            public ChatSessionListDTO[] newArray(int size) {
                return new ChatSessionListDTO[size];
            }
        };

        public String getChatSessionId() {
            return chatSessionId;
        }

        public void setChatSessionId(String chatSessionId) {
            this.chatSessionId = chatSessionId;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public ReceptionMQ getLastChatMessage() {
            return lastChatMessage;
        }

        public void setLastChatMessage(ReceptionMQ lastChatMessage) {
            this.lastChatMessage = lastChatMessage;
        }

        public String getLastChatTime() {
            return lastChatTime;
        }

        public void setLastChatTime(String lastChatTime) {
            this.lastChatTime = lastChatTime;
        }

        public String getOtherUserAvatarPath() {
            return otherUserAvatarPath;
        }

        public void setOtherUserAvatarPath(String otherUserAvatarPath) {
            this.otherUserAvatarPath = otherUserAvatarPath;
        }

        public String getOtherUserLanguageId() {
            return otherUserLanguageId;
        }

        public void setOtherUserLanguageId(String otherUserLanguageId) {
            this.otherUserLanguageId = otherUserLanguageId;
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

        public Integer getSessionType() {
            return sessionType;
        }

        public void setSessionType(Integer sessionType) {
            this.sessionType = sessionType;
        }

        public Integer getUserUnread() {
            return userUnread;
        }

        public void setUserUnread(Integer userUnread) {
            this.userUnread = userUnread;
        }

        public Integer getOtherUserOnline() {
            return otherUserOnline;
        }

        public void setOtherUserOnline(Integer otherUserOnline) {
            this.otherUserOnline = otherUserOnline;
        }
    }
}
