/*
 * Adapts Luban image compression to the picture selector's compress engine. The sources are handed
 * to a Luban builder, which renames outputs, filters out GIFs that are not local images and
 * reports each result back to the selector through the callback, keyed by the source string.
 */
package com.normeto.app.view;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Compression engine for the picture selector. It leaves images under 100 KB as they are, compresses
 * the others and reports every outcome through call.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = Luban.with(context).load(source);
        builder.ignoreBy(100);
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String o) {
                // Keeps the original extension, falling back to .jpg when the name has no dot, and
                // builds a new name from the "CMP_" prefix through DateUtils; "a/photo.png" keeps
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
        });
        // Local images are always compressed; otherwise GIFs are skipped
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String o) {
                // Returning true marks the path for compression; a local image passes here before
                // the GIF check is reached.
                if (PictureMimeType.isUrlHasImage(o) && !PictureMimeType.isHasHttp(o)) {
                    return true;
                }
                // Any other path is compressed unless it is identified as a GIF.
                return !PictureMimeType.isUrlHasGif(o);
            }
        });
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s, File file) {
                // On success the selector receives the source key paired with the compressed
                // file's absolute path.
                if (call != null) {
                    call.onCallback(s, file.getAbsolutePath());
                }
            }

            @Override
            public void onError(String s, Throwable e) {
                if (call != null) {
                    // A failure still reports the source key, with a null path, so every item gets
                    // a callback.
                    call.onCallback(s, null);
                }
            }
        });
        // Nothing is compressed until launch, so the options and listeners above must be set
        // before this call.
        builder.launch();
    }
}
