package com.normeto.app.base;

import android.content.Context;

import com.azhon.appupdate.manager.DownloadManager;
import com.normeto.app.R;

/**
 * Downloads an update APK through the appupdate DownloadManager.
 */
public class UpdateApp {
    public static void startUpdate(Context context, String updateUrl) {
        DownloadManager manager = DownloadManager.getInstance(context);
        // The file is always saved as normeto.apk, so each new download takes the same name.
        manager.setApkName("normeto.apk")
                .setApkUrl(updateUrl)
                .setSmallIcon(R.mipmap.logo1)
                .download();
    }
}
