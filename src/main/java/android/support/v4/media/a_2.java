package android.support.v4.media;

import android.widget.TextView;

/** The trimmed text of a label, as util.TextUtil.getText. */
public class a_2 {

    public static String b(TextView view) {
        return util.TextUtil.getText(view);
    }
}
