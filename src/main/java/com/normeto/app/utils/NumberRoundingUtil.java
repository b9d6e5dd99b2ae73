/*
 * Rounds a positive double up to the next half or whole step: a fractional part above one half
 * goes to the next integer, and any other nonzero fraction goes to .5.
 */
package com.normeto.app.utils;

import com.blankj.utilcode.util.LogUtils;

/**
 * number rounding
 *
 */

public class NumberRoundingUtil {

    /**
     *
     * A fraction above 0.5 rounds up to the next integer, a fraction between 0 and 0.5 becomes .5
     * @param number data to be processed
     * @return number Rounded Data
     */
    public static double rounding(double number) {
        // Zero and negative values come back unchanged, and a fraction of exactly 0.5 matches
        // neither branch, so 2.5 stays 2.5 while 2.3 becomes 2.5 and 2.7 becomes 3.0.
        if (number > 0D) {
            //take the integer
            int i = (int) number;
            //decimal
            double decimal = number - i;
            LogUtils.d(decimal);
            if (decimal > 0.5D) {
                number = i + 1;
            } else if (decimal != 0D && decimal < 0.5D) {
                number = i + 0.5D;
            }
        }
        return number;
    }

}
