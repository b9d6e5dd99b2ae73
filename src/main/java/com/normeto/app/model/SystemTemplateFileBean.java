/*
 * Holds a template's filePath, read only through its getter.
 */
package com.normeto.app.model;

/**
 * A template document to download.
 */
public class SystemTemplateFileBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
