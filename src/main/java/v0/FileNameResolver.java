/*
 * Asks the content resolver for the name on each call and falls back to the Uri itself.
 */
package v0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** The display name of a picked document, else the last segment of its Uri. */
public class FileNameResolver {

    private final Context context;
    private final Uri uri;

    public FileNameResolver(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public String getFileName() {
        // try-with-resources closes the cursor on every path and skips the close when the query
        // returned null; a missing row or a null name falls through to the Uri path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        }
        return uri.getLastPathSegment();
    }
}
