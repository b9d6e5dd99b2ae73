/*
 * Reads the width from the system Resources, so no Context is needed; the value is in pixels.
 */
package com.normeto.app.scan;

import android.content.res.Resources;

/**
 * Screen size helpers for the list adapters that size their cells from the screen width.
 */
public class ScreenUtil {

    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
