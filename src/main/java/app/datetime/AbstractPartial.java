/*
 * Supplies field lookup, equality and hashing for a partial whose three fields are, by index 0, 1
 * and 2, the chronology's years, months and days types. Each method casts this to Partial to read
 * its chronology and values, so only Partial subclasses can use it. equalsFields and hashFields
 * walk indexes 0 to 2 directly, so both treat the partial as having exactly three fields.
 */
package app.datetime;

import org.joda.time.Chronology;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeField;
import org.joda.time.Partial;
import org.joda.time.ReadablePartial;

import common.Environment2;

public abstract class AbstractPartial implements ReadablePartial, Comparable {
    private static final long serialVersionUID = 276453175381783L;
    @Override
    public final DateTimeFieldType getFieldType(int index) {
        Chronology chronology = ((Partial) this).chronology;
        DateTimeField fieldAccessor;
        if (index == 0) {
            fieldAccessor = chronology.years();
        } else if (index == 1) {
            fieldAccessor = chronology.months();
        } else if (index == 2) {
            fieldAccessor = chronology.days();
        } else {
            throw new IndexOutOfBoundsException(android.support.v4.media.b_2.b("Invalid index: ", index));
        }
        return fieldAccessor.getType();
    }

    public final boolean equalsFields(Object partial) {
        if (this == partial) {
            return true;
        }
        if (!(partial instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial readablePartial = (ReadablePartial) partial;
        readablePartial.size();

        // A mismatch in either value or field type at any of the three indexes makes the partials
        // unequal before the chronologies are compared.
        for (int i = 0; i < 3; i++) {
            if (((Partial) this).getValue(i) != readablePartial.getValue(i) ||
                    getFieldType(i) != readablePartial.getFieldType(i)) {
                return false;
            }
        }
        return Environment2.isEqual(((Partial) this).chronology, readablePartial.getChronology());
    }

    public final int hashFields() {
        // Starting from 157, each round computes (value + total*23)*23 and adds the type hash; for
        // example, a first value of 2000 gives (2000 + 3611)*23 = 129053 before the type hash.
        // Overflow wraps silently in int arithmetic.
        int total = 157;
        for (int i = 0; i < 3; i++) {
            // mix in the field value, then the field type
            int valueHash = (((Partial) this).getValue(i) + total * 23) * 23;
            total = getFieldType(i).hashCode() + valueHash;
        }
        return ((Partial) this).chronology.hashCode() + total;
    }
}
