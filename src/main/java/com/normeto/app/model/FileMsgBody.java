/*
 * Adds file fields to MsgBody, and every one is freely settable, so a message can be filled step
 * by step; nothing here checks that displayName or localPath are set. size is a long, so byte
 * counts above Integer.MAX_VALUE fit.
 */
package com.normeto.app.model;

/** A file message: the file's name, local path, size in bytes and an extra path (e.g. a video's cover). */
public class FileMsgBody extends MsgBody {

    private String displayName;
    private String localPath;
    private long size;
    private String extra;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
