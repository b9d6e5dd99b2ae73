/*
 * Holds one option of a short list: id, name, an int count and a remark, all read-only.
 */
package com.normeto.app.model;

/**
 * A choice of a short list (language, card type, feedback type...).
 */
public class LanguageBean {

    private String id;
    private String name;
    /**
     * An int, so it reads 0 when absent.
     */
    private int picNum;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPicNum() {
        return picNum;
    }

    public String getRemark() {
        return remark;
    }
}
