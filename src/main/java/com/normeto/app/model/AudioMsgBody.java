/*
 * Extends the file message body with a long duration, which is 0 until set, and an avatar path
 * string.
 */
package com.normeto.app.model;

public class AudioMsgBody extends FileMsgBody {
    private long duration;
    private String avatarPath;

    public String getAvatarPath() {
        return avatarPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
