/*
 * Plain bean describing one user: avatar path, petName, identifiers, an online flag and creation,
 * modification and last-activity times kept as unparsed strings. FetchMessage casts the result of
 * MqttManagener.getUserInfo to this type. It then copies avatarPath into an incoming message's
 * other-data.
 */
package com.normeto.app.rabbitmq.model;

public class UserInfoBean {

    private String avatarPath;
    private String gmtCreate;
    private String gmtModified;
    private String lastActiveTime;
    private String petName;
    /**
     * userId and userMq are separate identifiers; FetchMessage looks users up by a message's
     * mqFrom value.
     */
    private String userId;
    private String userMq;
    /**
     * Boxed so an absent value stays null; no mapping of its numbers to states is shown here.
     */
    private Integer userOnline;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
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

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(String lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMq() {
        return userMq;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }

    public Integer getUserOnline() {
        return userOnline;
    }

    public void setUserOnline(Integer userOnline) {
        this.userOnline = userOnline;
    }
}
