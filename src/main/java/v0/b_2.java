package v0;

import android.content.Context;
import android.net.Uri;

/** The display name of a picked document, as FileNameResolver.getFileName. */
public class b_2 extends FileNameResolver {

    public b_2(Context context, Uri uri) {
        super(context, uri);
    }

    public String a() {
        return getFileName();
    }
}
