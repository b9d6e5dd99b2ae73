package com.normeto.app.view;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.InputStreamProvider;
import compress.CompressRunnable;
import compress.FileSource;
import compress.PathSource;
import compress.UriSource;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Compression engine for the picture selector. It wraps each source with its position, compresses
 * at quality 100 and reports every outcome through call.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = new Luban.Builder(context);
        // i stays equal to the element's position in source, since each element either adds a
        // source or throws.
        int i = -1;
        for (Object o : source) {
            i++;
            if (o instanceof String) {
                String s = (String) o;
                builder.sources.add(new PathSource(s, i));
            } else if (o instanceof File) {
                File f = (File) o;
                builder.sources.add(new FileSource(f, i));
            } else if (o instanceof Uri) {
                Uri u = (Uri) o;
                builder.sources.add(new UriSource(builder, u, i));
            } else {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
        }
        builder.quality = 100;
        builder.renameListener = new OnRenameListener() {
            @Override
            public String rename(String o) {
                // Keeps the text from the last dot on as the extension, or uses ".jpg" when there
                // is no dot. "photo.png" becomes a "CMP_"-prefixed generated name ending in
                // ".png".
                int lastIndexOf = o.lastIndexOf(".");
                String s;
                if (lastIndexOf != -1) {
                    s = o.substring(lastIndexOf);
                } else {
                    s = ".jpg";
                }
                return DateUtils.getCreateFileName("CMP_") + s;
            }
        };
        // Local images are always compressed; otherwise GIFs are skipped
        builder.filter = new CompressionPredicate() {
            @Override
            public boolean apply(String o) {
                if (PictureMimeType.isUrlHasImage(o) && !PictureMimeType.isHasHttp(o)) {
                    return true;
                }
                return !PictureMimeType.isUrlHasGif(o);
            }
        };
        builder.callback = new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s, File file) {
                if (call != null) {
                    call.onCallback(s, file.getAbsolutePath());
                }
            }

            @Override
            public void onError(String s, Throwable e) {
                if (call != null) {
                    // A failure still calls back, with a null path, so the caller gets a result
                    // for every item.
                    call.onCallback(s, null);
                }
            }
        };
        Luban compressor = new Luban(builder);
        ArrayList<InputStreamProvider> tasks = compressor.tasks;
        // With nothing to compress, the callback gets one error with an empty key, and nothing is
        // queued.
        if (tasks == null || tasks.size() == 0) {
            if (compressor.callback != null) {
                compressor.callback.onError("", new NullPointerException("image file cannot be null"));
            }
            return;
        }
        Iterator<InputStreamProvider> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            InputStreamProvider task = iterator.next();
            // SERIAL_EXECUTOR runs the tasks one at a time in the order they are queued.
            AsyncTask.SERIAL_EXECUTOR.execute(new CompressRunnable(compressor, builder.context, task));
            // Dispatched tasks are removed as they go, so compressor.tasks is empty once the loop
            // ends.
            iterator.remove();
        }
    }
}
