/*
 * One row of a sectioned list. isHeader, from SectionEntity, tells the adapter whether to draw the
 * row as a header or as an item.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the bedroom filter: a header with its text (content), or a choice (id, name). */
public class RentingSection implements SectionEntity {

    private boolean header;
    private String content;
    /**
     * The only field with a setter; header and content stay fixed after construction.
     */
    private boolean selected;
    private String id;
    private String name;

    public RentingSection(boolean header, String content, boolean selected) {
        this.header = header;
        this.content = content;
        this.selected = selected;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
