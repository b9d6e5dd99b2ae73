/*
 * Parses through BigDecimal, so values are not rounded the way double would round them. The
 * separators follow the default locale, which DecimalFormat uses.
 */
package com.normeto.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats amounts for display with thousands separators and at most two decimals, e.g. "1500000"
 * becomes "1,500,000" and "12.345" becomes "12.35". Text that is no number is shown as it is.
 */
public class DataUtils {

    public static String dataFormat(String number) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(number)) return "";
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
