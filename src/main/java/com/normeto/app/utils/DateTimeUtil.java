/*
 * Formats and parses dates and times for the app, mostly through Joda-Time formatters held as
 * static constants at the end of the class. now() gives the current instant in the fixed GMT+8
 * zone, and the methods that return today's date or time read their fields from it. Methods that
 * wrap a Date or millisecond value use the JVM's default zone instead. A few methods use java.util
 * Calendar and SimpleDateFormat, which also work in the default zone. Parse failures are printed
 * and replaced by a fallback value rather than thrown.
 */
package com.normeto.app.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * desc   : 时间处理
 */
public class DateTimeUtil {

    /**
     * 时区
     */
    private static final String TIME_ZONE = "GMT+8";

    public static int overTime = 6000;

    public static void testTime() {
        DateTime dateTime = DateTime.parse("20210101", DTF_yMd);
        Date date = dateTime.toDate();

        DateTime now = now();
        String formatDate = now.plusDays(1).plusHours(10).toString(DTF_yMd_CH);
    }

    /**
     * The zone is built from the fixed GMT+8 offset on each call, so the result's fields read in
     * UTC+8 whatever the device zone is, while the instant itself is still the system clock.
     */
    public static DateTime now() {
        return DateTime.now(DateTimeZone.forTimeZone(TimeZone.getTimeZone(TIME_ZONE)));
    }

    /**
     * desc : 毫秒数--> 时间
     * data : 02:59
     */
    public static String secToTime(long time) {
        // new DateTime(date) takes the JVM default zone, not TIME_ZONE, so the same millisecond
        // value can print a different hour or day on devices set to other zones; the other Date
        // and millisecond formatters below behave the same way.
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_H_m);
    }

    /**
     * desc : 毫秒数--> 时间
     * data : 20210203 02:59
     */
    public static String secToTime1(long time) {
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMdH_M);
    }

    /**
     * desc : 毫秒数--> 日期
     * data : 2021/02/03
     */
    public static String secToDate(long time) {
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_y_M_d2);
    }

    /**
     * desc : 毫秒数--> 日期
     * data : 02-03
     */
    public static String secToDateForFiveDay(long time) {
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_M_d);
    }

    /**
     * desc : 毫秒数--> 日期
     * data : 20210203
     */
    public static String pcrToDateForFiveDay(long time) {
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMd);
    }

    /**
     * desc : 毫秒数--> 时间
     * data : 20210203 02:59
     */
    public static String pcrToDateForMinute(long time) {
        Date date = new Date(time);
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMdH_M);
    }

    /**
     * desc : 取当前日期
     * date : 20210413
     */
    public static String getStartDate() {
        // Same output as getCurrentDay(); both read the date in GMT+8, so near midnight the day
        // can differ from the device's local date.
        return now().toString(DTF_yMd);
    }


    /**
     * desc : 取当前时-分-秒
     * data : 19:00:00
     */
    public static String getEndTime() {
        return now().toString(DTF_H_m_s);
    }

    /**
     * date : 20210203
     */
    public static String getTime(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMd);
    }


    /**
     * desc : 取年-月
     * date : 202102
     */
    public static String getYMTime(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yM);
    }

    /**
     * date : 19:23
     */
    public static String getStrTime(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_H_m);
    }

    /**
     * date : 2021年02月03日 12:30
     */
    public static String getCurrentTime(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMdH_M_CH);
    }

    public static String getDayTime(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_yMd_CH);
    }

    /**
     * date : 2021-02-03
     */
    public static String getDayTimeNoTxt(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_y_M_d);
    }

    /**
     * date : 2021-02-03 22:22
     */
    public static String getDayTimeD_H_M(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_y_M_d_H_m);
    }

    /**
     * date : 2021-02-03 22:22:22
     */
    public static String getDayTimeD_H_M_S(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DTF_y_M_d_H_m_s);
    }

    /**
     * desc : 毫秒转秒
     */
    public static long getSeconds(Long Millisecond) {
        // Integer division truncates toward zero: 1999 gives 1 and -1999 gives -1. A null argument
        // fails when it is unboxed.
        return Millisecond / 1000;
    }

    /**
     * desc : 按格式解析时间字符串
     *
     * @return 毫秒数, 解析失败时为当前时间
     */
    public static long getStringToDate(String dateString, String pattern) {
        // The pattern uses SimpleDateFormat syntax and is parsed in the default zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Set before the try so that it is the fallback: a string that does not match the pattern
        // yields the current time in milliseconds, after the stack trace is printed.
        Date date = now().toDate();
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * desc : 对比时间
     */
    public static boolean belongCalendarBefore(String tagDateTime) {
        // Returns true while the current time is before midnight at the start of the day after
        // tagDateTime, which means the tag date is today or later in the default zone. For today's
        // date at 23:00 the limit is tomorrow 00:00, so the result is true; for yesterday's date
        // it is false. A string not in yyyy-MM-dd form leaves the result false.
        boolean result = false;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar nowTime = Calendar.getInstance();
            // The clone keeps the zone and locale of nowTime, and setTime then replaces its
            // instant with the parsed midnight, so nowTime itself is never moved.
            Calendar afterTime = (Calendar) nowTime.clone();
            afterTime.setTime(df.parse(tagDateTime));
            afterTime.add(Calendar.DATE, 1);
            result = nowTime.before(afterTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * desc : 获取当前时间
     */
    public static Calendar getCurrentTime2() {
        // toDate() keeps the instant but drops the GMT+8 zone, so the returned Calendar reports
        // its fields in the default zone.
        DateTime dateTime = now();
        Date date = dateTime.toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * desc : 当前时间加上今天到 minDate (yyyyMMdd) 的天数
     */
    public static Calendar getEndTime2(int minDate) {
        // If either parse fails, this Calendar is returned as created by getInstance(), holding
        // the current time with no days added.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat templetD = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat master = new SimpleDateFormat("yyyyMMdd");
            // Today's date comes from the GMT+8 clock through getCurrentDay1(), but both strings
            // are parsed as midnights in the default zone, so their difference is normally a whole
            // number of days.
            Date current = templetD.parse(getCurrentDay1());
            Date endTemp = master.parse(String.valueOf(minDate));
            long dif = endTemp.getTime() - current.getTime();
            // A minDate three days after today gives dif = 259,200,000 ms and daysBetween = 3, and
            // a past minDate gives a negative count. Division truncates toward zero, so a 23-hour
            // gap across a daylight-saving change would count as 0 days.
            int daysBetween = (int) (dif / (1000 * 60 * 60 * 24));
            Date date = now().toDate();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, daysBetween);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * desc : 获取今日日期
     */
    public static String getYearMonthDay() {
        Calendar cal = Calendar.getInstance();
        // Setting the zone after getInstance() re-reads the fields in GMT+8. Month and day are
        // zero-padded to two digits.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return String.format(Locale.ROOT, "%04d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    public static String getCurrentDay() {
        return now().toString(DTF_yMd);
    }

    /**
     * Returns the dashed yyyy-MM-dd form, which is the form getEndTime2 parses with its
     * "yyyy-MM-dd" SimpleDateFormat.
     */
    public static String getCurrentDay1() {
        return now().toString(DTF_y_M_d);
    }



    /**
     * Joda formatters are immutable and thread-safe, so single shared constants serve all callers.
     * They are declared after the methods but are initialised with the class, before any of those
     * methods can run.
     */
    public static final DateTimeFormatter DTF_y_M_d_H_m_s = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public static final DateTimeFormatter DTF_y_M_d_H_m = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

    public static final DateTimeFormatter DTF_yMdHm = DateTimeFormat.forPattern("yyyyMMddHHmm");

    public static final DateTimeFormatter DTF_yMdHms = DateTimeFormat.forPattern("yyyyMMddHHmmss");

    public static final DateTimeFormatter DTF_yM = DateTimeFormat.forPattern("yyyyMM");

    public static final DateTimeFormatter DTF_yMd = DateTimeFormat.forPattern("yyyyMMdd");

    public static final DateTimeFormatter DTF_yMd_CH = DateTimeFormat.forPattern("yyyy年MM月dd日");

    public static final DateTimeFormatter DTF_y_M_d = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static final DateTimeFormatter DTF_y_M_d2 = DateTimeFormat.forPattern("yyyy/MM/dd");

    public static final DateTimeFormatter DTF_yMdH_M = DateTimeFormat.forPattern("yyyMMdd HH:mm");

    public static final DateTimeFormatter DTF_yMdH_M_CH = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm");

    public static final DateTimeFormatter DTF_Hms = DateTimeFormat.forPattern("HHmmss");

    public static final DateTimeFormatter DTF_H_m_s = DateTimeFormat.forPattern("HH:mm:ss");

    public static final DateTimeFormatter DTF_Hmss = DateTimeFormat.forPattern("HHmmssSSS");

    public static final DateTimeFormatter DTF_H_m = DateTimeFormat.forPattern("HH:mm");

    public static final DateTimeFormatter DTF_Hm = DateTimeFormat.forPattern("HHmm");

    public static final DateTimeFormatter DTF_M_d = DateTimeFormat.forPattern("MM-dd");

}
