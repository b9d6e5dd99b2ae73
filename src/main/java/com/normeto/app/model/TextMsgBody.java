/*
 * A chat text message that extends MsgBody. Every field has both a getter and a setter, so the
 * message can be built or updated one field at a time.
 */
package com.normeto.app.model;

/**
 * A text message, with its translation, the sender's avatar, the list of service kinds a robot
 * message offers (seekClass) and whether the user already picked from it (select).
 */
public class TextMsgBody extends MsgBody {

    private String message;
    private String avatarPath;
    /**
     * Kept apart from message, so the original text stays intact when these two fields are filled
     * or changed.
     */
    private String mqContentFanyi;
    private String mqContentFanyiType;
    private String toUserLanguageId;
    /**
     * A single string, not a list; any splitting into separate entries happens where it is read.
     */
    private String seekClass;
    /**
     * Starts false. setSelect can set it either way, so keeping a choice final is up to the
     * caller.
     */
    private boolean select;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getMqContentFanyi() {
        return mqContentFanyi;
    }

    public void setMqContentFanyi(String mqContentFanyi) {
        this.mqContentFanyi = mqContentFanyi;
    }

    public String getMqContentFanyiType() {
        return mqContentFanyiType;
    }

    public void setMqContentFanyiType(String mqContentFanyiType) {
        this.mqContentFanyiType = mqContentFanyiType;
    }

    public String getToUserLanguageId() {
        return toUserLanguageId;
    }

    public void setToUserLanguageId(String toUserLanguageId) {
        this.toUserLanguageId = toUserLanguageId;
    }

    public String getSeekClass() {
        return seekClass;
    }

    public void setSeekClass(String seekClass) {
        this.seekClass = seekClass;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
