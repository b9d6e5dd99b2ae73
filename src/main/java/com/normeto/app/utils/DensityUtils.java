/*
 * Adds 0.5 before truncating in order to round: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.normeto.app.utils;

import android.content.Context;

/** dp to pixels on the device's screen. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
