/*
 * Gives ReadableInstant implementations shared ordering, equality, hashing and conversion, all
 * built on getMillis and getChronology. Ordering uses only the millisecond value, while equality
 * and the hash also use the chronology, so two instants can compare as 0 yet be unequal.
 * toDateTime casts this to DateTimeBase, so it works only on subclasses of that type.
 */
package app.datetime;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;

import java.util.Date;

import org.joda.convert.ToString;
import org.joda.time.format.ISODateTimeFormat;

import common.Environment2;

public abstract class AbstractInstant implements ReadableInstant {
    @Override
    public final int compareTo(Object instant) {
        // A non-ReadableInstant argument throws ClassCastException here, and a null argument fails
        // later at getMillis.
        ReadableInstant other = (ReadableInstant) instant;

        if (this == instant) {
            return 0;
        }
        long otherMillis = other.getMillis();
        long thisMillis = getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        }
        return (thisMillis < otherMillis) ? -1 : 1;
    }

    @Override
    public final boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        if (!(readableInstant instanceof ReadableInstant)) {
            return false;
        }
        ReadableInstant other = (ReadableInstant) readableInstant;

        if (getMillis() == other.getMillis() &&
                Environment2.isEqual(getChronology(), other.getChronology())) {
            return true;
        } else {
            return false;
        }
    }

    public DateTime toDateTime() {
        return new DateTime(((DateTimeBase) this).millis, getChronology().getZone());
    }

    public final String format(org.joda.time.format.DateTimeFormatter dateTimePrinter) {
        if (dateTimePrinter == null) {
            return toString();
        }
        return dateTimePrinter.c(this);
    }

    public final Date toDate() {
        return new Date(getMillis());
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit millis into an int by XOR of the high and low halves, then adds the
        // chronology hash; for example, millis 2^32+5 gives 1 XOR 5 = 4.
        return ((int) ((getMillis() >>> 32) ^ (getMillis()))) + getChronology().hashCode();
    }

    @Override
    @ToString
    public String toString() {
        return ISODateTimeFormat.E.c(this);
    }
}
