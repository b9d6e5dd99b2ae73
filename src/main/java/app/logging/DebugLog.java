package app.logging;

import android.util.Log;

/**
 * DebugLog has static methods that write Magnes debugging messages with Log.* when the
 * "magnes.debug.mode" system property is {@code true}.
 */
public final class DebugLog {

  /**
   * Read once when the class loads, so later changes to the property have no effect. Only "true",
   * in any letter case, turns logging on.
   */
  public static final boolean DEBUG_MODE = Boolean.valueOf(System
      .getProperty("magnes.debug.mode", Boolean.FALSE.toString()));

  /**
   * Only log if DEBUG_MODE is {@code true}
   *
   * @param errMessage log message
   * @param errorType  {@code Debug = 0}, {@code Info = 1}, {@code Warn = 2}, {@code Error = 3}; other values log
   *                   nothing
   * @param cls        {@link Class} to log
   */
  public static void log(final String errMessage, final int errorType, final Class cls) {
    if (DEBUG_MODE) {
      // Levels 0 to 3 map to Log.d, Log.i, Log.w and Log.e. The tag is the simple name of cls, so
      // cls must not be null.
      switch (errorType) {
      case 0:
        Log.d(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + errMessage);
        break;
      case 1:
        Log.i(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + errMessage);
        break;
      case 2:
        Log.w(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + errMessage);
        break;
      case 3:
        if (DEBUG_MODE) {
          Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + errMessage);
        }
        break;
      }
    }
  }

  /**
   * Only log if DEBUG_MODE is {@code true}
   *
   * @param throwable {@link Throwable} to log
   * @param cls       {@link Class} to log
   */
  public static void logError(final Class cls, final Throwable throwable) {
    if (DEBUG_MODE) {
      if (DEBUG_MODE) {
        // throwable must not be null. A null message shows up as the text "null".
        Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
      }
    }
  }

}
