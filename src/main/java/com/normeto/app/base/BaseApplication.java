/*
 * Sets up app-wide state once per process in onCreate, and hands out one lazily created
 * VideoCacheProxy per application.
 */
package com.normeto.app.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.seldenex.android.module_library.util.PrefUtils;

import java.util.Locale;

import cf.SqliteOpenHelper;

/**
 * The app's Application: keeps the instance that SDK set-up reads, starts the utility library that
 * the screens use (SPUtils, ToastUtils, ActivityUtils...), stores the phone's language that the home
 * matches the server's languages against, and opens the local store of the chat list and the lookup
 * cache.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    private VideoCacheProxy videoCacheProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so anything they trigger can already reach the application
        // through instance.
        instance = this;
        Utils.init(this);
        // Written on every start, so a changed phone language is picked up the next time the
        // process starts.
        PrefUtils.setLanguage(this, Locale.getDefault().getLanguage());
        // The writable handle is kept in the static field the store code reads and is never closed
        // here.
        SqliteOpenHelper.database = new SqliteOpenHelper(this, "com.normeto.app.cache.sqlite").getWritableDatabase();
    }

    /** The source the video player reads a video url from. */
    public static VideoCacheProxy getVideoCacheProxy(Context context) {
        // Requires the application class to be BaseApplication, or this cast throws.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // Created on first use and reused after that.
        if (app.videoCacheProxy == null) app.videoCacheProxy = new VideoCacheProxy();
        return app.videoCacheProxy;
    }

    /** No video cache is kept: the player streams each url directly. */
    public static class VideoCacheProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
