/*
 * Holds five String values, all null until their setters run, with no constructor arguments and no
 * checks.
 */
package com.normeto.app.model;

public class MsgInfoBean {

    private String title;
    private String imgPath;
    /**
     * priceDisplay is text, not a number, so arithmetic on it needs parsing first.
     */
    private String priceDisplay;
    private String content;
    /**
     * invokeUrl is stored as a plain String; nothing here parses or validates it.
     */
    private String invokeUrl;

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public String getContent() {
        return content;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }
}
