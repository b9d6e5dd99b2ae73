/*
 * A selectable entry with a name and an id. selected is the only field code can change, through
 * setSelected, and it starts false.
 */
package com.normeto.app.model;

/**
 * A tag with its sub-tags.
 */
public class SecondTagsBean {

    private String name;
    private String id;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
