package com.seldenex.android.module_library.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 格式转化类
 */

public class FormatUtil {

    /**
     * 将double格式化为金额
     *
     * @param money 要格式化的金额
     * @return 格式化后的金额
     */
    public static String getMoneyString(double money) {
        // No grouping, at most four decimals: 1234.56789 becomes "1234.5679", 12.0 becomes "12".
        DecimalFormat decimalFormat = new DecimalFormat("###.####");
        return decimalFormat.format(money);
    }
    /**
     * 日期到相应的格式 yyyy-MM-dd HH:mm:ss
     * @param mills 毫秒时间戳
     * @return 格式化后的日期
     */
    public static String getDateString1(long mills){
        // HH is 24-hour, e.g. 14:05:09 stays 14 rather than 02.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());// HH:mm:ss 24进制  hh 12进制 没有aa
        return sdf.format(mills);
    }

    /**
     * 日期到相应的格式 yyyy-MM-dd HH:mm
     * @param mills 毫秒时间戳
     * @return 格式化后的日期
     */
    public static String getDateString2(long mills){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());// HH:mm 24进制  hh 12进制 没有aa
        return sdf.format(mills);
    }

}
