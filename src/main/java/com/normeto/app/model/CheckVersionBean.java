/*
 * Carries the server's version answer as read-only fields; isLatest and isStage are ints that read
 * 0 when absent, and appFilePath is returned as received.
 */
package com.normeto.app.model;

/**
 * The newest app release the server knows, to compare with the installed version.
 */
public class CheckVersionBean {

    private int isLatest;
    private String appFilePath;
    private int isStage;

    public int getIsLatest() {
        return isLatest;
    }

    public String getAppFilePath() {
        return appFilePath;
    }

    public int getIsStage() {
        return isStage;
    }
}
