// Stand-in for the TransIT tools clock.
package com.dortanex.transIT.tools.clock;

import java.util.GregorianCalendar;

/** The system clock. */
public class Clock {
    /** The current time as a new object of the given type (GregorianCalendar). */
    public <T> T getNow(Class<T> type) {
        if (type.isAssignableFrom(GregorianCalendar.class)) {
            return type.cast(new GregorianCalendar());
        }
        throw new IllegalArgumentException("Unsupported time type: " + type.getName());
    }
}
