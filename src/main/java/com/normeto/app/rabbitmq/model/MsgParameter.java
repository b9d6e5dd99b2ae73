/*
 * Holds four nullable Integer flags, three untyped Object values and a nested OtherDataDTO with
 * session, robot and seek details. Parcel support covers only saveInformation, saveNeed,
 * messageSource and messageState. parameter, userId, userType and otherData are not written, so an
 * instance rebuilt through CREATOR has them null. OtherDataDTO is a plain holder whose seekToJson
 * turns its seek list into a string through LevelConverter, or gives "" when there is nothing to
 * convert.
 */
package com.normeto.app.rabbitmq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import json.LevelConverter;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 *   参数
 */
public class MsgParameter implements Parcelable {

    /**
     * Nullable; a null value goes into the parcel as a 0 byte with no int after it.
     */
    private Integer saveNeed;
    private Integer saveInformation;

    private Integer messageSource;

    private Integer messageState;

    /**
     * Typed as Object, so any value fits here. It is not parceled.
     */
    private Object parameter;

    private Object userId;
    private Object userType;

    /**
     * Not written to the parcel, so this value is lost when the object passes through one.
     */
    private OtherDataDTO otherData;

    public MsgParameter() {
    }

    /**
     * Writes saveInformation before saveNeed, the reverse of their declaration order. The Parcel
     * constructor reads in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a saveInformation of 1 writes byte 1 and then int 1, while null writes byte 0
        // alone.
        if (this.saveInformation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.saveInformation);
        }
        if (this.saveNeed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.saveNeed);
        }
        if (this.messageSource == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.messageSource);
        }
        if (this.messageState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.messageState);
        }
    }

    /**
     * Reads back the four presence-byte pairs in the order they were written. Every other field
     * stays null.
     */
    public MsgParameter(Parcel in) {
        if (in.readByte() == 0) {
            this.saveInformation = null;
        } else {
            this.saveInformation = in.readInt();
        }
        if (in.readByte() == 0) {
            this.saveNeed = null;
        } else {
            this.saveNeed = in.readInt();
        }
        if (in.readByte() == 0) {
            this.messageSource = null;
        } else {
            this.messageSource = in.readInt();
        }
        if (in.readByte() == 0) {
            this.messageState = null;
        } else {
            this.messageState = in.readInt();
        }
    }

    /**
     * Lets the Android framework rebuild an instance from a Parcel through the Parcel constructor
     * and allocate typed arrays.
     */
    public static final Creator<MsgParameter> CREATOR = new Creator<MsgParameter>() {
        @Override
        public MsgParameter createFromParcel(Parcel source) {
            return new MsgParameter(source);
        }

        @Override
        public MsgParameter[] newArray(int size) {
            return new MsgParameter[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel content holds no file descriptors.
        return 0;
    }

    public Integer getMessageSource() {
        return messageSource;
    }

    public Integer getMessageState() {
        return messageState;
    }

    public OtherDataDTO getOtherData() {
        return otherData;
    }

    public Object getParameter() {
        return parameter;
    }

    public Integer getSaveInformation() {
        return saveInformation;
    }

    public Integer getSaveNeed() {
        return saveNeed;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUserType() {
        return userType;
    }

    public void setMessageSource(Integer messageSource) {
        this.messageSource = messageSource;
    }

    public void setMessageState(Integer messageState) {
        this.messageState = messageState;
    }

    public void setOtherData(OtherDataDTO otherData) {
        this.otherData = otherData;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public void setSaveInformation(Integer saveInformation) {
        this.saveInformation = saveInformation;
    }

    public void setSaveNeed(Integer saveNeed) {
        this.saveNeed = saveNeed;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    /**
     * Plain holder of session, robot, other-user and seek details, none of which are parceled.
     */
    public static class OtherDataDTO {

        /**
         * Stored as a Number so that either setServiceType overload fits. getServiceType hands it
         * back as an Object.
         */
        private Number serviceType;
        /**
         * Primitive int, so it reads 0 until it is set.
         */
        private int seekId;
        private String seekName;
        public void setSeekId(int seekId) {
            this.seekId = seekId;
        }
        public void setSeekName(String seekName) {
            this.seekName = seekName;
        }

        public OtherDataDTO() {
        }

        /**
         * Sets only seekId and seekName. All other fields keep their defaults: null, or 0 for the
         * int fields.
         */
        public OtherDataDTO(int seekId, String seekName) {
            this.seekId = seekId;
            this.seekName = seekName;
        }

        public void setServiceType(Number serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * The int is autoboxed to an Integer before it is stored in the Number field.
         */
        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Lombok generates the no-argument constructor and a getter and setter for each field.
         */
        @NoArgsConstructor
        @Getter
        @Setter
        public static class ChatSeekClassifyListDTO {
            private Integer seekId;
            private String seekName;
        }

        private String chatChangeSessionId;

        private String chatFuncMsgType;

        private String chatFuncName;

        /**
         * Primitive int, so it defaults to 0 when not set.
         */
        private int chatFuncRobotId;

        private Object customerSessionVO;

        private String chatFuncRobotLanguageId;

        private String chatFuncRobotMq;

        private String chatFuncRobotName;

        private String chatFuncRobotUserId;

        private List<ChatSeekClassifyListDTO> chatSeekClassifyList;

        private String chatSessionId;

        private String otherUserAvatarPath;

        private String otherUserLanguageId;

        private String otherUserMq;

        private String otherUserPetName;

        private String resumeReceiverMq;

        /**
         * chatSeekClassifyList をJSON文字列に変換する。空の場合は ""
         */
        public String seekToJson() {
            // A null list and an empty list both give "". Otherwise the result is the return value
            // of LevelConverter.toJson, turned into text with toString.
            if (chatSeekClassifyList != null && chatSeekClassifyList.size() != 0) {
                return LevelConverter.toJson(chatSeekClassifyList).toString();
            }
            return "";
        }

        public String getChatChangeSessionId() {
            return chatChangeSessionId;
        }

        public String getChatFuncMsgType() {
            return chatFuncMsgType;
        }

        public String getChatFuncName() {
            return chatFuncName;
        }

        public int getChatFuncRobotId() {
            return chatFuncRobotId;
        }

        public String getChatFuncRobotLanguageId() {
            return chatFuncRobotLanguageId;
        }

        public String getChatFuncRobotMq() {
            return chatFuncRobotMq;
        }

        public String getChatFuncRobotName() {
            return chatFuncRobotName;
        }

        public String getChatFuncRobotUserId() {
            return chatFuncRobotUserId;
        }

        public List<ChatSeekClassifyListDTO> getChatSeekClassifyList() {
            return chatSeekClassifyList;
        }

        public String getChatSessionId() {
            return chatSessionId;
        }

        public Object getCustomerSessionVO() {
            return customerSessionVO;
        }

        public String getOtherUserAvatarPath() {
            return otherUserAvatarPath;
        }

        public String getOtherUserLanguageId() {
            return otherUserLanguageId;
        }

        public String getOtherUserMq() {
            return otherUserMq;
        }

        public String getOtherUserPetName() {
            return otherUserPetName;
        }

        public String getResumeReceiverMq() {
            return resumeReceiverMq;
        }

        public int getSeekId() {
            return seekId;
        }

        public String getSeekName() {
            return seekName;
        }

        /**
         * Returns Object rather than Number, so callers must cast it to read the value as a
         * number.
         */
        public Object getServiceType() {
            return serviceType;
        }

        public void setChatChangeSessionId(String chatChangeSessionId) {
            this.chatChangeSessionId = chatChangeSessionId;
        }

        public void setChatFuncMsgType(String chatFuncMsgType) {
            this.chatFuncMsgType = chatFuncMsgType;
        }

        public void setChatFuncName(String chatFuncName) {
            this.chatFuncName = chatFuncName;
        }

        public void setChatFuncRobotId(int chatFuncRobotId) {
            this.chatFuncRobotId = chatFuncRobotId;
        }

        public void setChatFuncRobotLanguageId(String chatFuncRobotLanguageId) {
            this.chatFuncRobotLanguageId = chatFuncRobotLanguageId;
        }

        public void setChatFuncRobotMq(String chatFuncRobotMq) {
            this.chatFuncRobotMq = chatFuncRobotMq;
        }

        public void setChatFuncRobotName(String chatFuncRobotName) {
            this.chatFuncRobotName = chatFuncRobotName;
        }

        public void setChatFuncRobotUserId(String chatFuncRobotUserId) {
            this.chatFuncRobotUserId = chatFuncRobotUserId;
        }

        public void setChatSeekClassifyList(List<ChatSeekClassifyListDTO> chatSeekClassifyList) {
            this.chatSeekClassifyList = chatSeekClassifyList;
        }

        public void setChatSessionId(String chatSessionId) {
            this.chatSessionId = chatSessionId;
        }

        public void setCustomerSessionVO(Object customerSessionVO) {
            this.customerSessionVO = customerSessionVO;
        }

        public void setOtherUserAvatarPath(String otherUserAvatarPath) {
            this.otherUserAvatarPath = otherUserAvatarPath;
        }

        public void setOtherUserLanguageId(String otherUserLanguageId) {
            this.otherUserLanguageId = otherUserLanguageId;
        }

        public void setOtherUserMq(String otherUserMq) {
            this.otherUserMq = otherUserMq;
        }

        public void setOtherUserPetName(String otherUserPetName) {
            this.otherUserPetName = otherUserPetName;
        }

        public void setResumeReceiverMq(String resumeReceiverMq) {
            this.resumeReceiverMq = resumeReceiverMq;
        }
    }
}
