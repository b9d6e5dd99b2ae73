/*
 * Reads the installed app's version name and version code from the package manager, gives the
 * device model, and empties the app's cache folders.
 */
package com.seldenex.android.module_library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.CleanUtils;

public class SystemUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The phone's model name, sent as the device ("plant") of a session.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Deletes the app's cache folders, where an earlier downloaded update would lie.
     */
    public static void clearCache() {
        // Both the internal and the external cache folder are emptied, with one call for each.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }
}
