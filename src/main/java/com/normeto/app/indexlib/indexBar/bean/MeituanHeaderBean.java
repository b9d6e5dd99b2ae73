/*
 * Header row of an index list that carries its own list of hot brands. Its title text and bar
 * letter are given to it, not derived from a target.
 */
package com.normeto.app.indexlib.indexBar.bean;

import java.util.List;

/**
 * A header of an indexed list (such as the hot brands): its items, its group title and its index
 * letter.
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private final List<ContactItemBean.HotCarBrandListDTO> cityList;
    private final String suspensionTag;

    public MeituanHeaderBean(List<ContactItemBean.HotCarBrandListDTO> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        // The bar letter goes into the index tag, so IndexBar can list it and scroll to this
        // header.
        setBaseIndexTag(indexBarTag);
    }

    public List<ContactItemBean.HotCarBrandListDTO> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Tells IndexBarDataHelper to skip this item, so the given index tag is not overwritten
        // and the key stays null.
        return false;
    }

    @Override
    public String getSuspensionTag() {
        // The floating title comes from here, not from the index tag, so the title text can differ
        // from the short bar letter.
        return suspensionTag;
    }
}
