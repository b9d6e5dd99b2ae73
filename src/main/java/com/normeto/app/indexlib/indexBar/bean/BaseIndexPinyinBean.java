/*
 * Adds the upper-cased converted key that IndexBarDataHelper sorts on, and the hooks that say
 * whether an item is converted and from which text.
 */
package com.normeto.app.indexlib.indexBar.bean;

/**
 * An item of an indexed list that is sorted and indexed by the pinyin (or plain letters) of its
 * target text.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * Whether the target must be converted; a header item keeps the index tag it was given.
     */
    public boolean isNeedToPinyin() {
        // Items are converted unless a subclass returns false, as MeituanHeaderBean does.
        return true;
    }

    /**
     * The text the sort key and index letter come from; IndexBarDataHelper treats null as empty,
     * which gives the tag "#".
     */
    public abstract String getTarget();
}
