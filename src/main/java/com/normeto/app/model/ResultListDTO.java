/*
 * One news row for a multi-type list. getItemType returns fieldType, so the adapter's layout
 * choice follows that value, and setFieldType can change it after the row is built. The same type
 * also carries ad fields (adSource, adType, adSize, adUrl, invokeUrl). SortNewsBean uses it as its
 * list element.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A news article row.
 */
public class ResultListDTO implements MultiItemEntity {

    private String invokeUrl;

    public String getInvokeUrl() {
        return invokeUrl;
    }

    private String articlesId;
    private String esInfoId;
    private String dataType;
    /**
     * An int read as is; nothing here limits its values, and it is 0 when absent.
     */
    private int stickyTop;
    private int fieldType;
    /**
     * Holds several image paths, while coverImg holds one; the two are independent, and either may
     * be null.
     */
    private List<String> coverImages;
    private String adSource;
    private String adType;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String releaseTime;
    private String title;
    private String infoSourceName;
    private String coverImg;
    private String adSize;
    private String adUrl;

    public String getArticlesId() {
        return articlesId;
    }

    public String getEsInfoId() {
        return esInfoId;
    }

    public String getDataType() {
        return dataType;
    }

    public int getStickyTop() {
        return stickyTop;
    }

    public int getItemType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoSourceName() {
        return infoSourceName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getAdSize() {
        return adSize;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
