/*
 * Extends the file message body with a local path, a remote url and an avatar path for a picture
 * message.
 */
package com.normeto.app.model;

/** A picture message: the local copy (thumbPath) when there is one, else the picture's url (thumbUrl). */
public class ImageMsgBody extends FileMsgBody {

    /**
     * Has no setter here, unlike thumbUrl and avatarPath.
     */
    private String thumbPath;
    private String thumbUrl;
    private String avatarPath;

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
