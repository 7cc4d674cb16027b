// Stand-in for the TransIT tools clock factory.
package com.dortanex.transIT.tools.clock;

/** Hands out the platform clock. */
public class ClockFactory {
    private static final Clock CLOCK = new Clock();

    public static Clock getClock() {
        return CLOCK;
    }
}
