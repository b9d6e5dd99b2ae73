/*
 * Gives a readable file path for a Uri. A file Uri's own path is used as it is; any other Uri has
 * its stream copied into the cache directory under the name that FileNameResolver gives.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import v0.FileNameResolver;

/** A file path for a picked document: its content is copied into the app's cache, under its own name. */
public class Uri2PathUtil {

    public static String getFilePathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Two documents with the same name map to the same cache file, so a later copy overwrites
        // an earlier one.
        File file = new File(context.getCacheDir(), new FileNameResolver(context, uri).getFileName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at the end of the stream, and also on a 0-byte
            // read.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // Any read or write failure gives null, so callers must check for it before using the
            // path.
            return null;
        }
        return file.getAbsolutePath();
    }
}
