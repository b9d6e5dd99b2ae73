/*
 * A sectioned-list row whose payload is an untyped Object. Callers check isHeader to know which
 * kind of row it is, then cast getObject to the type they stored.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the membership package list: a header with its title, or a package. */
public class VipSection implements SectionEntity {

    private final boolean header;
    private final Object object;

    public VipSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
