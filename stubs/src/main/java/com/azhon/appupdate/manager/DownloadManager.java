// Stand-in for AppUpdate (com.azhon.appupdate): hands the APK download to the system DownloadManager and
// opens the package installer on the downloaded file when it completes.
package com.azhon.appupdate.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String apkName, apkUrl;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }

    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }

    /** The system download notification shows its own icon. */
    public DownloadManager setSmallIcon(int smallIcon) { return this; }

    public void download() {
        android.app.DownloadManager system = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = system.enqueue(new android.app.DownloadManager.Request(Uri.parse(apkUrl)).setTitle(apkName)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                context.unregisterReceiver(this);
                Uri apk = system.getUriForDownloadedFile(id);
                if (apk != null) context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        IntentFilter filter = new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else context.registerReceiver(receiver, filter);
    }
}
