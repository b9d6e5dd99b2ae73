/*
 * Downloads a URL to app storage on a background thread, then offers the saved file through the
 * system share chooser. DownloadFile puts the directory from getFilePath into the static sPath.
 * The pool task reads that field to build the target path, copies the stream to disk and calls
 * loadShare, which wraps the file in a FileProvider URI.
 */
package com.normeto.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executors;


public class DownloadTool {
    private static String sPath;

    //下载
    public static void DownloadFile(final String url, final String filePath, final Activity context) {
        sPath = getFilePath(context,"/");
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url2 = new URL(url);
                    // A non-HTTP URL fails this cast; the catch prints the exception and nothing
                    // is saved or shared.
                    URLConnection connection = (HttpURLConnection) url2.openConnection();
                    connection.connect();
                    connection.getContentLength();
                    InputStream input = connection.getInputStream();
                    File file = new File(sPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    final File file1 = new File(sPath + File.separator + filePath);
                    OutputStream output = new FileOutputStream(file1);

                    int bit;
                    byte data[] = new byte[1024 * 1024];
                    // read returns -1 at end of stream; each chunk of up to 1 MiB is written with
                    // the length actually read.
                    while ((bit = input.read(data)) > 0) {
                        output.write(data, 0, bit);
                    }

                    loadShare(context, sPath + File.separator + filePath);

                    input.close();
                    output.flush();
                    output.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取存储路径
    public static String getFilePath(Context context,String fileSuffixPath){
        final String storagePath;
        // When external storage is not mounted, the suffix is appended to the internal files
        // directory; the "/" from DownloadFile yields that directory followed by two separators.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 外部存储可用
            storagePath = context.getExternalFilesDir(fileSuffixPath).getAbsolutePath();
        } else {
            // 外部存储不可用
            storagePath = context.getFilesDir() + File.separator + fileSuffixPath;
        }
        return storagePath;
    }

    private static void loadShare(Activity activity, String path) {//分享文件
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(activity, "com.normeto.app.provider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_STREAM, uriForFile);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share File"));
    }

}
