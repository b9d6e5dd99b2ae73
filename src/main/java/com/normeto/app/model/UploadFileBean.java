/*
 * Holds two storage paths for one upload, docPath and filePath, each read on its own.
 */
package com.normeto.app.model;

/**
 * Where an uploaded document was stored.
 */
public class UploadFileBean {

    private String docPath;
    private String filePath;

    public String getDocPath() {
        return docPath;
    }

    public String getFilePath() {
        return filePath;
    }
}
