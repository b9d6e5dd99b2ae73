package com.normeto.app.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The app's Application: keeps the instance that SDK set-up reads and starts the utility library
 * that the screens use (SPUtils, ToastUtils, ActivityUtils...).
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    private VideoCacheProxy videoCacheProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /** The source the video player reads a video url from. */
    public static VideoCacheProxy getVideoCacheProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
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
