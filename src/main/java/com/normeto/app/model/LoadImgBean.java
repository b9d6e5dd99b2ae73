/*
 * Pairs an image path with a float scale, both set by the constructor and changeable later; the
 * class never reads scale itself, so its range is unchecked.
 */
package com.normeto.app.model;

public class LoadImgBean {
    private String imgPath;
    private float scale;

    public LoadImgBean(String imgPath, float scale) {
        this.imgPath = imgPath;
        this.scale = scale;
    }

    public String getImgPath() {
        return imgPath;
    }

    public float getScale() {
        return scale;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
