/*
 * Uses the app's external cache directory and falls back to the internal one when
 * getExternalCacheDir returns null, e.g. when no external storage is mounted.
 */
package com.normeto.app.trim;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the trimmed and compressed videos are written: the app's external cache, else its
 * internal cache.
 */
public class StorageUtil {

    public static String getCacheDir() {
        File dir = Utils.getApp().getExternalCacheDir();
        return (dir != null ? dir : Utils.getApp().getCacheDir()).getAbsolutePath();
    }
}
