/*
 * Immutable once built: the constructor is the only place the three fields are set, and sort, an
 * int here, has no getter in this class.
 */
package com.normeto.app.model;

/** An attachment of a feedback or post: a picture (imgPath), or a video with its cover; sort is its place. */
public class FindListDTO {

    private String imgPath;
    private String coverImgPath;
    private int sort;

    public FindListDTO(String imgPath, String coverImgPath, int sort) {
        this.imgPath = imgPath;
        this.coverImgPath = coverImgPath;
        this.sort = sort;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
