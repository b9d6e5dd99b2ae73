package app.log;

import android.util.Log;

import errors.LoggedException;

import java.util.Arrays;
import java.util.HashMap;

import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.FormattingTuple;

import shared.CryptoConstants;

/**
 * An implementation of {@link BaseLogger} based on the Android
 * platform's log, with Slf4j-style message formatting.
 * <p>
 * If the rightmost argument is a throwable, that throwable is logged as the throwable,
 * even in cases where the format has a placeholder that it could have been bound to.
 * </p>
 */
public final class AndroidLogger extends MarkerIgnoringBase {
    private static final long serialVersionUID = -1227274521521287937L;

    /**
     * Constructs an Android logger named with the name argument, preserving the argument value
     * exactly.
     *
     * @param name the name of the logger to use
     */
    public AndroidLogger(String name) {
        // Used unchanged as the Android log tag for both isLoggable and println. LoggerFactory
        // keeps its names at 23 characters or fewer.
        this.name = name;
    }

    @Override
    public void trace(String message) {
        logIfLoggable(Log.VERBOSE, message, null);
    }

    @Override
    public void trace(String message, LoggedException t) {
        logIfLoggable(Log.VERBOSE, message, t);
    }

    // See logFormatted for general behavioral spec.
    @Override
    public void warn(String format, Object... args) {
        logFormatted(Log.WARN, format, args);
    }

    @Override
    public void logTlsFailure(String message) {
        logFormatted(Log.ERROR, "TLS connection failed: {}", message);
    }

    // See logIfLoggable for general behavioral spec.
    @Override
    public boolean isDebugEnabled() {
        // With no log.tag property set, Android reports only INFO and above as loggable, so this
        // is normally false.
        return android.util.Log.isLoggable(name, Log.DEBUG);
    }

    @Override
    public void debug(Object message1, String message2) {
        // The second parameter is the format and the first is bound to its placeholder.
        logFormatted(Log.DEBUG, message2, message1);
    }

    @Override
    public void debug(String message) {
        logIfLoggable(Log.DEBUG, message, null);
    }

    // See logFormatted for general behavioral spec.
    @Override
    public void warn(Object format1, String format2, Object c) {
        // format2 is the format. format1 and c are bound in that order, unless c is a Throwable,
        // which is then logged as the throwable instead.
        logFormatted(Log.WARN, format2, format1, c);
    }

    @Override
    public void trace(Integer format1, String format2, Object c) {
        logFormatted(Log.VERBOSE, format2, format1, c);
    }

    @Override
    public void warn(String message) {
        logIfLoggable(Log.WARN, message, null);
    }

    @Override
    public void error(String message, Throwable t) {
        logIfLoggable(Log.ERROR, message, t);
    }

    // See logFormatted for general behavioral spec.
    @Override
    public void warn(Object message, String format) {
        logFormatted(Log.WARN, format, message);
    }

    // See logIfLoggable for general behavioral spec.
    @Override
    public boolean isTraceEnabled() {
        return android.util.Log.isLoggable(name, android.util.Log.VERBOSE);
    }

    @Override
    public void error(String message) {
        logIfLoggable(Log.ERROR, message, null);
    }

    @Override
    public void info(String message) {
        logIfLoggable(Log.INFO, message, null);
    }

    @Override
    public void warn(String message, Exception t) {
        logIfLoggable(Log.WARN, message, t);
    }

    @Override
    public void trace(Object format1, String format2) {
        logFormatted(Log.VERBOSE, format2, format1);
    }

    @Override
    public void info(String argument, String format) {
        logFormatted(Log.INFO, format, argument);
    }

    /**
     * Writes Slf4j formatted log entries only if the associated log-level in android.util.Log is
     * activated for the {@link #name}.
     * <p/>
     * A backslash before a placeholder escapes it, so that "{" is written and no argument is
     * bound; a doubled backslash writes one backslash and still binds the argument.
     *
     * @param level logging priority for android.util.Log. One of VERBOSE DEBUG INFO WARN ERROR
     * @param format basis structure of the log string.
     * @param messages values to bind positionally to format string {}
     */
    public void logFormatted(int level, String format, Object... messages) {
        // Checked before any formatting, so disabled levels cost only this call.
        if (!Log.isLoggable(name, level)) {
            return;
        }

        Throwable exception;
        if ((messages.length != 0)
                && messages[messages.length - 1] instanceof Throwable) {
            exception = (Throwable) messages[messages.length - 1];
        } else {
            exception = null;
        }

        if (exception != null) {
            if (messages.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            // The trailing throwable is not bound to a placeholder.
            messages = Arrays.copyOf(messages, messages.length - 1);
        }

        // i is the next argument to bind. l is the start of format text not yet copied.
        int i = 0;
        int l = 0;
        StringBuilder accumulator = new StringBuilder(format.length() + 50);
        FormattingTuple formatted;

        while (true) {
            // Arguments are used up, so the rest of the format is copied as is, including any
            // remaining "{}". For example, "a {} b {}" with the one argument "x" gives "a x b {}".
            if (i >= messages.length) {
                accumulator.append(format, l, format.length());
                formatted = new FormattingTuple(accumulator.toString(), exception, messages);
                break;
            }
            int j = format.indexOf("{}", l);
            if (j == -1) {
                // No placeholder was consumed, so the format is used unchanged and any arguments
                // are ignored.
                if (l == 0) {
                    formatted = new FormattingTuple(format, exception, messages);
                } else {
                    accumulator.append(format, l, format.length());
                    formatted = new FormattingTuple(accumulator.toString(), exception, messages);
                }
                break;
            }
            // Example: the format a \{} b {} with argument x gives a {} b x. The --i here and the
            // i += 1 below leave the argument index unchanged.
            if ((j != 0) && format.charAt(j - 1) == '\\') {
                // The j < 2 test keeps charAt(j - 2) inside the string.
                if ((j < 2) || format.charAt(j - 2) != '\\') {
                    // Single backslash-prefixed placeholder case.
                    --i;

                    // Copies up to the backslash, leaving it out. j then points at '}', which the
                    // next copy writes.
                    accumulator.append(format, l, j - 1);
                    accumulator.append('{');
                    j = j + 1;
                } else {
                    // Double-prefixed: one backslash is kept and the argument is bound.
                    accumulator.append(format, l, j - 1);
                    // The copy to j - 1 keeps the first backslash and drops the second. For
                    // example, \\{} with argument x gives \x.
                    Object argument = messages[i];
                    CryptoConstants.appendParameter(accumulator, argument, new HashMap<>());
                    j = j + 2;
                }
            } else {
                accumulator.append(format, l, j);
                Object argument = messages[i];
                CryptoConstants.appendParameter(accumulator, argument, new HashMap<>());
                j = j + 2;
            }
            l = j;
            i += 1;
        }

        // Only the message and throwable are used; the trimmed argument array is not.
        printLog(level, formatted.message, formatted.throwable);
    }

    /**
     * Conditionally call {@link #printLog(int, String, Throwable)} iff the
     * {@link #name} is loggable at the prescribed level.
     */
    public void logIfLoggable(int level, String message, Throwable throwable) {
        if (Log.isLoggable(name, level)) {
            printLog(level, message, throwable);
        }
    }

    /**
     * Writes the message, followed on a new line by the throwable's stack trace if there is one.
     */
    public void printLog(int level, String message, Throwable throwable) {
        if (throwable != null) {
            // The stack trace is joined to the message so that both go out in one println call.
            message = message + "\n" + android.util.Log.getStackTraceString(throwable);
        }

        android.util.Log.println(level, name, message);
    }
}
