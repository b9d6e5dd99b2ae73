/*
 * Read-only profile fields plus isFocus, the one field with a setter, so a row's follow state can
 * change in place without reloading the user's other fields.
 */
package com.normeto.app.model;

/**
 * A user in the list of followed users or followers.
 */
public class Fansbean {

    private String userId;
    private String petName;
    private String avatarPath;
    private int isFocus;

    public String getUserId() {
        return userId;
    }

    public String getPetName() {
        return petName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
