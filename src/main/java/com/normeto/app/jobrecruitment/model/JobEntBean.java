/*
 * Carries an enterprise's profile values as plain get/set properties, together with a mutable list
 * of EntInfoImgsDTO entries that each hold a path, a sort value, an id and an image flag. Nothing
 * is validated or derived; values pass through unchanged.
 */
package com.normeto.app.jobrecruitment.model;

import java.util.ArrayList;
import java.util.List;

public class JobEntBean {
    private String avatarPath;
    private String coverImgPath;
    private String entAddress;
    private String entInfoId;
    private String entIntroduce;
    private String entLicense;
    private String entName;
    /**
     * Boxed Integer: it stays null until set, and unboxing it to int in that state throws
     * NullPointerException.
     */
    private Integer isCompleted;
    /**
     * Starts as an empty ArrayList, so getEntInfoImgs() returns a non-null list until
     * setEntInfoImgs() stores something else, which may be null.
     */
    private List<EntInfoImgsDTO> entInfoImgs = new ArrayList<>();

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getEntAddress() {
        return entAddress;
    }

    public String getEntInfoId() {
        return entInfoId;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean.
     */
    public List<EntInfoImgsDTO> getEntInfoImgs() {
        return entInfoImgs;
    }

    public String getEntIntroduce() {
        return entIntroduce;
    }

    public String getEntLicense() {
        return entLicense;
    }

    public String getEntName() {
        return entName;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public void setEntInfoId(String entInfoId) {
        this.entInfoId = entInfoId;
    }

    public void setEntInfoImgs(List<EntInfoImgsDTO> entInfoImgs) {
        this.entInfoImgs = entInfoImgs;
    }

    public void setEntIntroduce(String entIntroduce) {
        this.entIntroduce = entIntroduce;
    }

    public void setEntLicense(String entLicense) {
        this.entLicense = entLicense;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }


    public static class EntInfoImgsDTO {

        private String imgPath;

        public String getId() {
            return id;
        }

        /**
         * Stays 0 until setSort is called.
         */
        private int sort;

        public void setId(String id) {
            this.id = id;
        }

        private String id;


        public boolean isImage() {
            return isImage;
        }

        private boolean isImage;

        /**
         * Setter name drops the "is" prefix to match the isImage() getter for the same boolean
         * property.
         */
        public void setImage(boolean image) {
            isImage = image;
        }

        /**
         * Sets only the flag and leaves imgPath and id null, e.g. new EntInfoImgsDTO(false) yields
         * an entry with no path whose isImage() is false.
         */
        public EntInfoImgsDTO(boolean isImage) {
            this.isImage = isImage;
        }

        /**
         * Marks the entry as an image whenever a path is given, so new
         * EntInfoImgsDTO(path).isImage() is true.
         */
        public EntInfoImgsDTO(String imgPath) {
            this.isImage = true;

            this.imgPath = imgPath;
        }


        public String getImgPath() {
            return imgPath;
        }

        public int getSort() {
            return sort;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
