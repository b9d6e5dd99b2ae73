package uriutil;

import android.content.Context;
import android.net.Uri;

/** The display name of a picked document, as v0.FileNameResolver. */
public class UriFileName extends v0.FileNameResolver {

    public UriFileName(Context context, Uri uri) {
        super(context, uri);
    }
}
