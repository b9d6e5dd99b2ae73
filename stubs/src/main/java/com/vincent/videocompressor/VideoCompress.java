// Stand-in for VideoCompressor (com.vincent.videocompressor): no encoder is rebuilt; the source video is
// copied to the destination on a background thread, with the listener's start, progress and end calls.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                // The bytes are copied unchanged, so the output is as large as the source, and
                // progress is reported only once, at 100. VideoCompressor instead re-encodes at a
                // lower quality and reports progress as it goes.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                main.post(() -> {
                    listener.onProgress(100f);
                    listener.onSuccess();
                });
            } catch (Exception e) {
                main.post(listener::onFail);
            }
        }).start();
    }
}
