/*
 * Formats numbers for display. Volumes get a K, M or B suffix with at most two decimals, a double
 * is rounded half-up to a fixed scale as plain text, and a phone number has its fourth to seventh
 * characters masked.
 */
package com.normeto.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number Tool
 */

public class NumberUtil {


    /**
     * Get hand volume K, M, B
     *
     */
    public static String formatVol(double volume) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingUsed(true);
        String r;
        // Thresholds are tested from the largest down, so 2,500,000 gives "2.5M" rather than
        // "2,500K". Anything below 1000, including negative values, falls to the last branch.
        if (volume >= 1000000000) {
            r = df.format(volume / 1000000000) + "B";
        } else if (volume >= 1000000) {
            r = df.format(volume / 1000000) + "M";
        } else if (volume >= 1000) {
            r = df.format(volume / 1000) + "K";
        } else {
            // Values below 1000 are rounded to a whole number first, so 999.6 prints as "1,000"
            // with no suffix.
            volume = Math.round(volume);
            r = df.format(volume);
        }
        return r;
    }

    /**
     * Return to the bits
     *
     * @param value The value that needs to be returned
     * @param scale Return to the number of digits you need after the digit
     */
    public static String keepPrecision(double value, int scale) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 2.675 at scale 2
        // gives "2.68". toPlainString keeps large or small results out of exponent notation.
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }


    /**
     * Mobile phone number *
     *
     */
    public static String phoneHide(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (phone.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char length = phone.charAt(i);
                // Indexes 3 to 6 are masked, so "13812345678" becomes "138****5678". Inputs of six
                // characters or fewer, and empty or null ones, return an empty string.
                if (i < 3 || i > 6) {
                    builder.append(length);
                } else {
                    builder.append('*');
                }
            }
            return builder.toString();
        } else {
            return "";

        }
    }


}
