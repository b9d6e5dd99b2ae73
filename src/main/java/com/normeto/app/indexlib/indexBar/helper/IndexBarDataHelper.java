/*
 * Prepares index items in place for IndexBar and SuspensionDecoration. convert writes each item's
 * key and tag, and sortSourceDatas converts and then sorts. getSortedIndexDatas reads the tags
 * back in list order, so its letters come out ordered only after a sort.
 */
package com.normeto.app.indexlib.indexBar.helper;

import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;
import com.normeto.app.utils.PinYinStringHelper;

import java.util.Collections;
import java.util.List;

/**
 * Gives each item of an indexed list its pinyin and index letter ("#" for a target that does not
 * start with a letter), sorts the items by them, and lists the letters in use.
 */
public class IndexBarDataHelper {

    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            // A null target becomes empty and spaces are trimmed; an empty key gives the tag "#".
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            String pinyin = PinYinStringHelper.getPingYin(target).toUpperCase();
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            // Example: a key of "BEIJING" gives the tag "B", and a key starting with "3" gets "#".
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
        }
    }

    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) return;
        convert(datas);
        Collections.sort(datas, (l, r) -> {
            // Items that keep their given tag, such as headers, compare equal to everything, so
            // their null key is never read.
            if (!l.isNeedToPinyin() || !r.isNeedToPinyin()) return 0;
            boolean lOther = "#".equals(l.getBaseIndexTag()), rOther = "#".equals(r.getBaseIndexTag());
            // "#" items go after all lettered ones; within each part the keys compare as plain
            // strings.
            if (lOther != rOther) return lOther ? 1 : -1;
            return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
        });
    }

    /**
     * Appends each tag the first time it is seen, keeping list order and skipping null. indexDatas
     * is not cleared here, so the caller clears it first.
     */
    public void getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> indexDatas) {
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
    }
}
