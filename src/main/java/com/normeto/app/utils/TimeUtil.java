/*
 * Turns a Date into relative text by measuring how far it lies before the current clock time. The
 * gap picks one of four bands: an absolute timestamp, a fixed one-day string, a count of hours or
 * a count of minutes. Each label except the timestamp comes from string resources, so a Context is
 * required.
 */
package com.normeto.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.normeto.app.R;

import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtil {
    /**
     * Unit lengths are in milliseconds, matching Date.getTime().
     */
    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    @SuppressLint("StringFormatMatches")
    public static String getTimeFormatText(Date date, Context context) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // Anything over 48 hours old is shown as an absolute timestamp, formatted by Joda in the
        // default time zone.
        if (diff > day + day) {
            String pattern = "yyyy/MM/dd HH:mm:ss";
            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
            return new org.joda.time.DateTime(date).toString(formatter);

        }
        if (diff > day && diff <= day + day) {
            r = (int) (diff / day);
            return context.getString(R.string.day_ago);
        }
        // Integer division truncates, so a 3h59m gap gives 3 hours.
        if (diff > hour) {
            r = (diff / hour);
            return String.format(context.getString(R.string.hour_ago), r);
        }
        if (diff > minute) {
            r = (diff / minute);
            return String.format(context.getString(R.string.minutes_ago), r);
        } else {
            // Gaps of one minute or less, and dates in the future, where diff is negative, both
            // land here.
            return context.getString(R.string.just_now);
        }
    }

}
