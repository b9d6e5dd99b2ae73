/*
 * Date and time helpers built on Joda-Time and java.util. now() fixes the clock to a UTC+8 offset
 * and feeds the methods that compute today or a day offset. The formatting methods wrap a Date or
 * epoch milliseconds in a DateTime in the device's default zone and print it with one of the
 * shared patterns at the bottom of the class. Parse helpers create a new SimpleDateFormat on each
 * call and fall back to false or the current time when parsing fails.
 */
package com.seldenex.android.module_library.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtil {

    private static final String TIME_ZONE = "GMT+8";

    /**
     * Parses strDay as midnight in the default zone, moves it one day ahead, and reports whether
     * the present moment is earlier. Today or any later day therefore gives true, and any earlier
     * day gives false; an unparseable string also gives false.
     */
    public static boolean belongCalendarBefore(String strDay) { //strDay格式为“yyyy-MM-dd”
        boolean result = false;
        try {
            Calendar current = Calendar.getInstance();
            // The clone keeps current's zone and settings while its time is replaced, so current
            // still holds the present moment for the comparison.
            Calendar tomorrow = (Calendar) current.clone();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date today = format.parse(strDay);
            tomorrow.setTime(today);
            tomorrow.add(Calendar.DATE, 1);
            if (current.before(tomorrow)) {
                result = true;
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
        return result;
    }

    public static DateTime now() {
        // A fixed offset with no daylight saving; results depend on this zone, not on the device
        // setting.
        DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        if (zone == null) {
            throw new NullPointerException("Zone must not be null");
        }
        return new DateTime(zone);
    }

    /**
     * 获得当天之后 N天的 yyyy-MM-dd 格式
     */
    public static String currentTimePlus7(int day) {
        // Adds the argument's number of days, so 7 gives the UTC+8 date a week ahead and a
        // negative value goes back.
        return now().plusDays(day).toString(DTF_y_M_d);
    }

    public static Calendar getCurrentTime2() {
        // The Calendar gets the same instant, but its fields are read in the default zone, so DATE
        // can differ from the UTC+8 day near midnight.
        Date today = now().toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        return calendar;
    }


    public static Calendar getCurrentTime7(int day) {
        Date tomorrow = now().plusDays(day).toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tomorrow);
        return calendar;
    }

    /**
     * d2 is a yyyyMMdd number. It and today's UTC+8 date are both parsed as midnight in the
     * default zone, and their whole-day difference is added to the present moment. Example: a d2
     * three days after today gives day = 3 and a Calendar three days ahead at the current clock
     * time. A parse failure returns the current time.
     */
    public static Calendar getEndTime2(int d2) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date1 = sdf.parse(getCurrentDay1());
            Date date2 = sdf2.parse(String.valueOf(d2));
            // Integer division drops any partial day, so a gap of 71 hours counts as 2 days.
            long day = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            Date endTime = now().toDate();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(endTime);
            calendar2.add(Calendar.DATE, (int) day);
            return calendar2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static long getStringToTimestamp(String time, String simpleDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);
        // The current time is the fallback kept when parsing fails, so callers cannot tell a
        // failure from a valid result by the value alone.
        long timestamp = now().toDate().getTime();
        try {
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static Date getStringToDate(String time, String simpleDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);
        // Same fallback as above: a failed parse returns the current moment.
        Date date = now().toDate();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Today in GMT+8 as yyyyMMdd; Calendar.MONTH counts from 0, so one is added to it.
     */
    public static String getYearMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return String.format(Locale.ROOT, "%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    public static long getSeconds(Long milliseconds) {

        // Unboxes the Long, so null throws NullPointerException; the division truncates, so 1999
        // gives 1.
        return milliseconds / 1000;
    }

    public static String secToDate(long timestamp) {
        // The argument is epoch milliseconds, as new Date expects, and the output uses the default
        // zone, not the UTC+8 zone of now().
        return new DateTime(new Date(timestamp)).toString(DTF_y_M_d2);
    }

    public static String secToTime(long timestamp) {
        return new DateTime(new Date(timestamp)).toString(DTF_H_m);
    }

    public static String secToDateForFiveDay(long timestamp) {
        return new DateTime(new Date(timestamp)).toString(DTF_M_d);
    }

    public static String pcrToDateForMinute(long timestamp) {
        return new DateTime(new Date(timestamp)).toString(DTF_yMdH_M);
    }

    public static String pcrToDateForFiveDay(long timestamp) {
        return new DateTime(new Date(timestamp)).toString(DTF_yMd);
    }

    public static String secToTime1(long timestamp) {
        // Same output as pcrToDateForMinute.
        return new DateTime(new Date(timestamp)).toString(DTF_yMdH_M);
    }

    public static String getTime(Date date) {
        return new DateTime(date).toString(DTF_yMd);
    }

    public static String getStrTime(Date date) {
        return new DateTime(date).toString(DTF_H_m);
    }

    public static String getYMTime(Date date) {
        return new DateTime(date).toString(DTF_yM);
    }


    /**
     * 2020年12月18日
     */
    public static String getDayTime(Date date) {
        return new DateTime(date).toString(DTF_yMd_CH);
    }

    /**
     * 2020年12月18日 00:00
     */
    public static String getCurrentTime(Date date) {
        return new DateTime(date).toString(DTF_yMdH_M_CH);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDayTimeNoTxt(Date date) {
        return new DateTime(date).toString(DTF_y_M_d);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getDayTimeD_H_M(Date date) {
        return new DateTime(date).toString(DTF_y_M_d_H_m);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDayTimeD_H_M_S(Date date) {
        return new DateTime(date).toString(DTF_y_M_d_H_m_s);
    }
    /**
     * yyyyMMdd
     */
    public static String getStartDate() {
        // Gives the same string as getCurrentDay.
        return now().toString(DTF_yMd);
    }

    /**
     * yyyyMMdd
     */
    public static String getCurrentDay() {
        return now().toString(DTF_yMd);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getCurrentDay1() {
        return now().toString(DTF_y_M_d);
    }

    /**
     * HH:mm:ss
     */
    public static String getEndTime() {
        return now().toString(DTF_H_m_s);
    }

    public static void testTime() {
        String time = "20210101";
        DateTime currentTime = DateTime.parse(time, DTF_yMd);
        Date date = currentTime.toDate();
        DateTime currentTime1 = now();
        DateTime currentTime7 = currentTime1.plusDays(1);

        DateTime currentTime3 = currentTime7.plusDays(10);
        String da = currentTime3.toString(DTF_yMd_CH);
    }

    /**
     * The time digital format
     */
    public static final DateTimeFormatter DTF_y_M_d_H_m_s = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Joda formatters are immutable and can be shared between threads, so they are built once
     * here. Static fields are set when the class initializes, before any method above can use
     * them.
     */
    public static final DateTimeFormatter DTF_y_M_d_H_m = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter DTF_yMdHm = DateTimeFormat.forPattern("yyyyMMddHHmm");
    public static final DateTimeFormatter DTF_yMdHms = DateTimeFormat.forPattern("yyyyMMddHHmmss");
    public static final DateTimeFormatter DTF_yMdHmsS = DateTimeFormat.forPattern("yyyyMMddHHmmssSSS");
    public static final DateTimeFormatter DTF_yM = DateTimeFormat.forPattern("yyyyMM");
    public static final DateTimeFormatter DTF_yMd = DateTimeFormat.forPattern("yyyyMMdd");
    public static final DateTimeFormatter DTF_yMd_CH = DateTimeFormat.forPattern("yyyy年MM月dd日");
    public static final DateTimeFormatter DTF_y_M_d = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DTF_y_M_d2 = DateTimeFormat.forPattern("yyyy/MM/dd");
    public static final DateTimeFormatter DTF_y_M_d_m_s = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
    /**
     * The pattern has three y letters; Joda pads the year to at least three digits, so four-digit
     * years print in full.
     */
    public static final DateTimeFormatter DTF_yMdH_M = DateTimeFormat.forPattern("yyyMMdd HH:mm");
    public static final DateTimeFormatter DTF_yMdH_M_CH = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm");
    public static final DateTimeFormatter DTF_Hms = DateTimeFormat.forPattern("HHmmss");
    public static final DateTimeFormatter DTF_H_m_s = DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter DTF_Hmss = DateTimeFormat.forPattern("HHmmssSSS");
    public static final DateTimeFormatter DTF_H_m = DateTimeFormat.forPattern("HH:mm");
    public static final DateTimeFormatter DTF_Hm = DateTimeFormat.forPattern("HHmm");
    public static final DateTimeFormatter DTF_M_d = DateTimeFormat.forPattern("MM-dd");

    /**
     * Public and not final, so a change by any caller is seen by every other caller.
     */
    public static int overTime = 6000;
}
