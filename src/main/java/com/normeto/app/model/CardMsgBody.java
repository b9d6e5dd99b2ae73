/*
 * Extends the message body with the strings a card shows: an avatar path, a title, text content,
 * an image path, an invoke URL and the price text. Each accessor stores or returns its field
 * unchanged, and any field left unset stays null.
 */
package com.normeto.app.model;

public class CardMsgBody extends MsgBody {
    private String avatarPath;
    private String title;
    private String content;
    private String imgPath;
    private String invokeUrl;
    private String priceDisplay;//展示价格

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getContent() {
        return content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }

    public void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
