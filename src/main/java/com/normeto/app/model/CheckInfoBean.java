/*
 * Holds the result of a content check: a hasSensiWords string, the original language, and
 * replacement title and content. It implements Serializable, so it can be put into an Intent or a
 * Bundle as a Serializable extra. All four fields are strings and stay null until set.
 */
package com.normeto.app.model;

import java.io.Serializable;

/**
 * 敏感词汇返回数据
 */
public class CheckInfoBean implements Serializable {

    private String hasSensiWords;
    private String originalLanguage;
    private String replaceContent;
    private String replaceTitle;

    public String getHasSensiWords() {
        return hasSensiWords;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public String getReplaceContent() {
        return replaceContent;
    }

    public String getReplaceTitle() {
        return replaceTitle;
    }

    public void setHasSensiWords(String hasSensiWords) {
        this.hasSensiWords = hasSensiWords;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public void setReplaceContent(String replaceContent) {
        this.replaceContent = replaceContent;
    }

    public void setReplaceTitle(String replaceTitle) {
        this.replaceTitle = replaceTitle;
    }
}
