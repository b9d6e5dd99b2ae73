/*
 * Formats Dates into fixed date and time patterns and converts date strings from one layout to
 * another. Each method builds a fresh SimpleDateFormat, so it uses the device's default locale and
 * time zone. The string converters parse their input first, then reuse getSeparateTime or a day
 * pattern for the output.
 */
package com.normeto.app.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转化操作类
 *
 */
public class TimeUtils {


    /**
     * 获取时间
     * @return 返回字符串格式 HH:mm
     */
    public static String getStrTime(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads; a null date
        // makes format throw.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * 获取日期
     * @return 返回字符串格式 yyyyMMdd
     */
    public static String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String str = simpleDateFormat.format(date);
        return str;
    }

    public static String getCurrentTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String str = simpleDateFormat.format(date);
        return str;
    }
    public static String getDayTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * Gives the same yyyy-MM-dd output as getLineTime.
     */
    public static String getDayTimeNoTxt(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(date);
        return str;
    }

    public static String getLineTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(date);
        return str;
    }

    public static String getSeparateTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * 转换 yyyy-MM-dd'T'HH:mm:ss.SSSXXX 格式的字符串为yyyy年MM月dd日
     * @throws ParseException
     */
    public static String dealDateFormat(String dateString) throws ParseException {
        // XXX accepts ISO offsets such as +08:00 or Z; any input that fails to parse throws
        // ParseException to the caller.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        Date date = inputFormat.parse(dateString);

        SimpleDateFormat sdfTime = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        // Date.toString() text is parsed back with an English-month pattern, so the UK locale is
        // needed for names like Mon and Jan to match.
        Date date1 = sdfTime.parse(date.toString());

        // Formats in the default time zone, so the day shown can differ from the day written in
        // the input when its offset differs.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return outputFormat.format(date1);
    }
    /**
     * 获取年月
     * @return 返回字符串格式 yyyyMM
     */
    public static String getYMTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        String str = simpleDateFormat.format(date);
        return str;
    }
    /**
     * 获取年月日时间
     * @param time 格式：yyyy/MM/dd HH:mm:ss 或者：yyyy-MM-dd HH:mm:ss
     * @return yyyy/MM/dd 格式，无法解析时返回空字符串
     */
    public static String getYMDByString(String time){
        DateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A slash is checked first, so input containing both separators is parsed as
            // yyyy/MM/dd HH:mm:ss.
            if(time.contains("/")) {
                //yyyy/MM/dd HH:mm:ss格式
                Date date1 = sdf1.parse(time);
                return getSeparateTime(date1);
            }else if(time.contains("-")){
                //yyyy-MM-dd HH:mm:ss格式
                Date date2 = sdf2.parse(time);
                return getSeparateTime(date2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the text contains neither separator.
        return "";
    }
}
