/*
 * Describes one conversation entry between two users, identified by the userId and otherUserId
 * groups of fields, with counters and a nested record of the latest message. Every member is a
 * plain accessor: nothing is derived, validated or synchronized. The nested LastChatMessageDTO is
 * held by reference, so edits made through getLastChatMessage() show up in this bean.
 */
package com.normeto.app.model;

/**
 * Does not implement Serializable, unlike the paging beans in this package, so instances cannot be
 * written with ObjectOutputStream; the same holds for its nested message type.
 */
public class NewsInfoBean {

    private String otherUserId;
    private String otherUserPetName;
    /**
     * otherUserOnline, unread and otherUserWindow are ints that default to 0. No range is attached
     * to them, so any int is kept as given.
     */
    private int otherUserOnline;
    private String otherUserAvatarPath;
    private String userId;
    private String userPetName;
    private String userAvatarPath;
    /**
     * listId is an int while linkId below is a String; the two are independent, and neither is
     * checked against the linkId of the nested message.
     */
    private int listId;
    private String linkId;
    private int unread;
    private int otherUserWindow;
    /**
     * Timestamps are stored as raw strings, so no parsing or ordering happens here; comparing them
     * requires the caller to convert them first.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * Null until setLastChatMessage is called, so callers must check it before reading message
     * fields.
     */
    private LastChatMessageDTO lastChatMessage;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public LastChatMessageDTO getLastChatMessage() {
        return lastChatMessage;
    }

    public String getLinkId() {
        return linkId;
    }

    public int getListId() {
        return listId;
    }

    public String getOtherUserAvatarPath() {
        return otherUserAvatarPath;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public int getOtherUserOnline() {
        return otherUserOnline;
    }

    public String getOtherUserPetName() {
        return otherUserPetName;
    }

    public int getOtherUserWindow() {
        return otherUserWindow;
    }

    public int getUnread() {
        return unread;
    }

    public String getUserAvatarPath() {
        return userAvatarPath;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPetName() {
        return userPetName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setLastChatMessage(LastChatMessageDTO lastChatMessage) {
        this.lastChatMessage = lastChatMessage;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setOtherUserAvatarPath(String otherUserAvatarPath) {
        this.otherUserAvatarPath = otherUserAvatarPath;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setOtherUserOnline(int otherUserOnline) {
        this.otherUserOnline = otherUserOnline;
    }

    public void setOtherUserPetName(String otherUserPetName) {
        this.otherUserPetName = otherUserPetName;
    }

    public void setOtherUserWindow(int otherUserWindow) {
        this.otherUserWindow = otherUserWindow;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUserAvatarPath(String userAvatarPath) {
        this.userAvatarPath = userAvatarPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPetName(String userPetName) {
        this.userPetName = userPetName;
    }

    /**
     * Static nested type that can be built without an enclosing NewsInfoBean. Its sender and
     * recipient fields are its own and are not kept in step with the outer bean's user fields.
     */
    public static class LastChatMessageDTO {

        private int messageId;
        private String linkId;
        private int status;
        private int type;
        private String content;
        private String toUserId;
        private String toUserPetName;
        /**
         * Declared as Object, unlike the String avatar paths in the outer class, so it can hold
         * any value; readers must check its type before treating it as a string.
         */
        private Object toUserAvatarPath;
        private String fromUserId;
        private String fromUserPetName;
        private Object fromUserAvatarPath;
        /**
         * isLatest, status and type are plain ints that default to 0, with no enforced set of
         * values.
         */
        private int isLatest;
        /**
         * sendTime is a raw string like the other timestamps; nothing here parses or validates it.
         */
        private String sendTime;
        private String gmtModified;

        public String getContent() {
            return content;
        }

        public Object getFromUserAvatarPath() {
            return fromUserAvatarPath;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getFromUserPetName() {
            return fromUserPetName;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public int getIsLatest() {
            return isLatest;
        }

        public String getLinkId() {
            return linkId;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getStatus() {
            return status;
        }

        public Object getToUserAvatarPath() {
            return toUserAvatarPath;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserPetName() {
            return toUserPetName;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFromUserAvatarPath(Object fromUserAvatarPath) {
            this.fromUserAvatarPath = fromUserAvatarPath;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public void setFromUserPetName(String fromUserPetName) {
            this.fromUserPetName = fromUserPetName;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setIsLatest(int isLatest) {
            this.isLatest = isLatest;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToUserAvatarPath(Object toUserAvatarPath) {
            this.toUserAvatarPath = toUserAvatarPath;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserPetName(String toUserPetName) {
            this.toUserPetName = toUserPetName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
