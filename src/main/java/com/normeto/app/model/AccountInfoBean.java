/*
 * Data holder for one account's personal and enterprise details, audit state and attached files,
 * which can move between components either by Java serialization or as an Android Parcelable. The
 * Parcel path is the constructor taking a Parcel plus writeToParcel. The two must read and write
 * the same fields in the same order, with a presence byte before each nullable Integer, and
 * CREATOR is how Android reaches that constructor. The nested FileListDTO describes one attached
 * file as a path with an image flag and an optional sort value.
 */
package com.normeto.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountInfoBean implements Serializable, Parcelable {

    private String realName;
    private String blisCode;
    private String examineTime;
    private String userTol;
    private String userAddress;
    private String blisType;
    private String docPath;
    private String blisTypeId;
    private String blisPath;
    /**
     * Nullable; in a Parcel it is preceded by a byte that says whether an int follows.
     */
    private Integer isAudited;
    private String auditAdvice;
    private String id;
    private String entLps;
    private String lpsCode;
    private String lpsAddress;
    private String entName;
    private String entTol;
    private String entAddress;
    private String entAuthImg;
    private String address;
    private String userId;
    /**
     * Nullable like isAudited and parcelled the same way, as the last item written.
     */
    private Integer type;
    /**
     * Parcelled as a string list, so a null list comes back as null rather than as an empty list.
     */
    private List<String> blisArray;
    /**
     * fileList is never parcelled, so a copy that comes back from a Parcel holds an empty list,
     * not the original files. FileListDTO implements Serializable but not Parcelable.
     */
    private List<FileListDTO> fileList = new ArrayList<>();

    /**
     * Leaves every field null except fileList, which starts as an empty list.
     */
    public AccountInfoBean() {
    }

    /**
     * Reads fields in writeToParcel's order, not in declaration order: for example, blisTypeId
     * comes before blisArray and docPath comes after address. A field added to one method must go
     * at the same position in the other, or every later read gets the wrong value.
     */
    public AccountInfoBean(Parcel in) {
        realName = in.readString();
        blisCode = in.readString();
        examineTime = in.readString();
        userTol = in.readString();
        userAddress = in.readString();
        blisType = in.readString();
        blisTypeId = in.readString();
        blisArray = in.createStringArrayList();
        blisPath = in.readString();
        // Byte 0 means null and no int was written; reading an int anyway would shift all later
        // reads by four bytes.
        if (in.readByte() == 0) {
            isAudited = null;
        } else {
            isAudited = in.readInt();
        }
        auditAdvice = in.readString();
        id = in.readString();
        entLps = in.readString();
        lpsCode = in.readString();
        lpsAddress = in.readString();
        entName = in.readString();
        entTol = in.readString();
        entAddress = in.readString();
        entAuthImg = in.readString();
        address = in.readString();
        docPath = in.readString();
        userId = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
    }

    /**
     * Example: with isAudited 2 and type null, the audit value is written as byte 1 then int 2,
     * and type is written as a single byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(blisCode);
        dest.writeString(examineTime);
        dest.writeString(userTol);
        dest.writeString(userAddress);
        dest.writeString(blisType);
        dest.writeString(blisTypeId);
        dest.writeStringList(blisArray);
        dest.writeString(blisPath);
        if (isAudited == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isAudited);
        }
        dest.writeString(auditAdvice);
        dest.writeString(id);
        dest.writeString(entLps);
        dest.writeString(lpsCode);
        dest.writeString(lpsAddress);
        dest.writeString(entName);
        dest.writeString(entTol);
        dest.writeString(entAddress);
        dest.writeString(entAuthImg);
        dest.writeString(address);
        dest.writeString(docPath);
        dest.writeString(userId);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild the bean; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAuditAdvice() {
        return auditAdvice;
    }

    public List<String> getBlisArray() {
        return blisArray;
    }

    public String getBlisCode() {
        return blisCode;
    }

    public String getBlisPath() {
        return blisPath;
    }

    public String getBlisType() {
        return blisType;
    }

    public String getBlisTypeId() {
        return blisTypeId;
    }

    public String getDocPath() {
        return docPath;
    }

    public String getEntAddress() {
        return entAddress;
    }

    public String getEntAuthImg() {
        return entAuthImg;
    }

    public String getEntLps() {
        return entLps;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntTol() {
        return entTol;
    }

    public String getExamineTime() {
        return examineTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<FileListDTO> getFileList() {
        return fileList;
    }

    public String getId() {
        return id;
    }

    public Integer getIsAudited() {
        return isAudited;
    }

    public String getLpsAddress() {
        return lpsAddress;
    }

    public String getLpsCode() {
        return lpsCode;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getType() {
        return type;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTol() {
        return userTol;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditAdvice(String auditAdvice) {
        this.auditAdvice = auditAdvice;
    }

    public void setBlisArray(List<String> blisArray) {
        this.blisArray = blisArray;
    }

    public void setBlisCode(String blisCode) {
        this.blisCode = blisCode;
    }

    public void setBlisPath(String blisPath) {
        this.blisPath = blisPath;
    }

    public void setBlisType(String blisType) {
        this.blisType = blisType;
    }

    public void setBlisTypeId(String blisTypeId) {
        this.blisTypeId = blisTypeId;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public void setEntAuthImg(String entAuthImg) {
        this.entAuthImg = entAuthImg;
    }

    public void setEntLps(String entLps) {
        this.entLps = entLps;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntTol(String entTol) {
        this.entTol = entTol;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    /**
     * Stores the reference as given; passing null replaces the default empty list with null.
     */
    public void setFileList(List<FileListDTO> fileList) {
        this.fileList = fileList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAudited(Integer isAudited) {
        this.isAudited = isAudited;
    }

    public void setLpsAddress(String lpsAddress) {
        this.lpsAddress = lpsAddress;
    }

    public void setLpsCode(String lpsCode) {
        this.lpsCode = lpsCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTol(String userTol) {
        this.userTol = userTol;
    }

    /**
     * One attached file: its path, whether it is an image, and an optional sort value.
     */
    public static class FileListDTO implements Serializable {

        private String imgPath;
        private boolean isImage;
        private Integer sort;

        /**
         * Builds an image entry; sort stays null until setSort is called.
         */
        public FileListDTO(String imgPath) {
            this.isImage = true;
            this.imgPath = imgPath;
        }

        /**
         * Sets only the image flag and leaves imgPath and sort null until their setters run.
         */
        public FileListDTO(boolean isImage){
            this.isImage = isImage;

        }

        public String getImgPath() {
            return imgPath;
        }

        public Integer getSort() {
            return sort;
        }

        public boolean isImage() {
            return isImage;
        }

        /**
         * Sets the isImage flag that isImage() reads back.
         */
        public void setImage(boolean image) {
            isImage = image;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }
}
