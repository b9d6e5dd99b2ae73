/*
 * Base for list items that fall under a floating group title. The one tag, set by
 * IndexBarDataHelper or by a header, is both the bar letter and the title text.
 */
package com.normeto.app.indexlib.indexBar.bean;

import com.normeto.app.indexlib.suspension.ISuspensionInterface;

/**
 * An item of an indexed list: its index letter is also its group title.
 */
public abstract class BaseIndexBean implements ISuspensionInterface {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * Every item takes part in titles, so SuspensionDecoration checks each one for a group start.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
