/*
 * Static helpers with no state, each one a single expression over its arguments.
 */
package util;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The small text and toast steps the screens share: the trimmed text of a field, a number joined
 * to a string, a list entry appended to its separator, and a validation toast.
 */
public class TextUtil {

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String concat(int number, String text) {
        // Plain string concatenation: concat(3, "km") gives "3km".
        return number + text;
    }

    public static String append(StringBuilder builder, String head, Object item, String separator) {
        // The builder is changed in place and all its text so far is returned: append(b, "a", 1,
        // ",") gives "a1,", and a second call append(b, "b", 2, ",") gives "a1,b2,".
        return builder.append(head).append(item).append(separator).toString();
    }

    /** Toasts the string resId of self in ctx for the given Toast duration. */
    public static void showToast(Activity self, int resId, Activity ctx, int duration) {
        Toast.makeText(ctx, self.getString(resId), duration).show();
    }
}
