/*
 * Freezes the inherited instant string form and marks it as the joda-convert string conversion.
 */
package app.datetime;

import org.joda.convert.ToString;

public abstract class AbstractDateTime extends AbstractInstant {
    @Override
    @ToString
    public final String toString() {
        return super.toString();
    }
}
