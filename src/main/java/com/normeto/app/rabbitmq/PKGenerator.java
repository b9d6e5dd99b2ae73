/*
 * Builds numeric keys from the current UTC date, the tail of the nanosecond timer and random
 * digits. generate joins getDate (8 digits), getTime (6 digits) and getNum(3), for 17 characters
 * in all. getDate and getLongDate both read the time through getUtcCurrentDate.
 */
package com.normeto.app.rabbitmq;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PKGenerator {

    private static final String STANDARD_STAMP = "yyyyMMddHHmmss";

    private static String formatUtcCurrentDate(String formatString) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date currentDate = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat(formatString);
        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(currentDate);
    }

    public static String getDate() {
        Date currentDate = getUtcCurrentDate();
        return new SimpleDateFormat("yyyyMMdd").format(currentDate);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    private static Date getDateFromStr(String dateStr, String formatString) {
        try {
            return new SimpleDateFormat(formatString).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns 14 digits, using the same pattern as STANDARD_STAMP.
     */
    public static String getLongDate() {
        Date currentDate = getUtcCurrentDate();
        return new SimpleDateFormat("yyyyMMddHHmmss").format(currentDate);
    }

    /**
     * Each pass adds one digit from 0 to 9, so pos of zero or less yields "".
     */
    public static String getNum(int pos) {
        StringBuilder num = new StringBuilder("");
        for (int i = 0; i < pos; i++) {
            num.append((int) Math.floor(Math.random() * 10));
        }
        return num.toString();
    }

    /**
     * Keeps the last six characters of the decimal form of System.nanoTime.
     */
    public static String getTime() {
        String nanoTime = System.nanoTime() + "";
        return nanoTime.substring(nanoTime.length() - 6);
    }

    /**
     * Formats the current time in UTC, then parses that text with a formatter that has no zone
     * set, so the resulting Date shows UTC field values when later formatted in the default zone.
     */
    private static Date getUtcCurrentDate() {
        String formatUtcCurrentDate = formatUtcCurrentDate(STANDARD_STAMP);
        return getDateFromStr(formatUtcCurrentDate, STANDARD_STAMP);
    }

    public static String generate() {
        // UTC日付 + nanoTime下6桁 + 3桁の乱数
        return getDate() + getTime() + getNum(3);
    }
}
