/*
 * Wraps one filePath string, read only through its getter.
 */
package com.normeto.app.model;

/**
 * A single text answer.
 */
public class ResultStringBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
