/*
 * Returns the first 20 characters of longer text; null, empty or shorter strings are returned
 * unchanged.
 */
package com.normeto.app.utils;

import android.text.TextUtils;

public class SubStringContentUtil {
    /**
     * 大于20 截取字串
     */
    public static String subStringContent(String content) {
        if (!TextUtils.isEmpty(content)&& content.length()>20)
            return content.substring(0,20);
        return content;
    }
}
