/*
 * Holds release count data: a count already released, an isFree int and a free release number.
 * freeReleaseNumber is public as well as having accessors, so code can change it without the
 * setter. Unset ints read as 0.
 */
package com.normeto.app.model;

/**
 * 获取发布次数
 */
public class CheckReleaseBean {

    private int hasReleaseNum;
    private int isFree;
    public int freeReleaseNumber;

    public int getFreeReleaseNumber() {
        return freeReleaseNumber;
    }

    public int getHasReleaseNum() {
        return hasReleaseNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setFreeReleaseNumber(int freeReleaseNumber) {
        this.freeReleaseNumber = freeReleaseNumber;
    }

    public void setHasReleaseNum(int hasReleaseNum) {
        this.hasReleaseNum = hasReleaseNum;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
