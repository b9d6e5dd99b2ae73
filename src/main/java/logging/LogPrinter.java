/*
 * Writes a message to the Android log at debug level, under the tag LogPrinter.
 */
package logging;

import android.util.Log;

/** Debug log of the app. */
public class LogPrinter {

    public static void print(String message) {
        Log.d("LogPrinter", message);
    }
}
