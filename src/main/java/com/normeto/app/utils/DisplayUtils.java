/*
 * Width comes from the activity's resources, in pixels; dp2px forwards to DensityUtils and rounds
 * the same way.
 */
package com.normeto.app.utils;

import android.app.Activity;
import android.content.Context;

/** Screen width and dp to pixels. */
public class DisplayUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
