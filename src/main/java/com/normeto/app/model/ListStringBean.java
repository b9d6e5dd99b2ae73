/*
 * Pairs a text value with a Boolean checked flag that starts false; setChecked accepts null, which
 * later unboxing would turn into a NullPointerException.
 */
package com.normeto.app.model;

public class ListStringBean {
    private Boolean isChecked = false;

    private String content;

    public ListStringBean(String content) {
        this.content = content;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public String getContent() {
        return content;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
