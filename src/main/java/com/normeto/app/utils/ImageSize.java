/*
 * Plain mutable holder for a display width and height in pixels; both are 0 until set, and neither
 * setter checks its value.
 */
package com.normeto.app.utils;

/** The size in pixels that a picture is shown at. */
public class ImageSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
