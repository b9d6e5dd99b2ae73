/*
 * Implements Serializable, so it can be passed whole wherever Java serialization is used. imgPath
 * and videoPath are set on the object, while filePath is only read.
 */
package com.normeto.app.model;

import java.io.Serializable;

/**
 * An uploaded picture or video: its path and place in the post.
 */
public class UploadImgBean implements Serializable {

    private String imgPath;
    /**
     * Held as a string, so ordering by it compares text unless it is parsed first.
     */
    private String sort;
    private String filePath;
    private String videoPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
