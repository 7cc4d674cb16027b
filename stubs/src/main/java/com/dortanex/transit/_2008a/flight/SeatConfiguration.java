// Stand-in for the TransIT data model type SeatConfiguration.
package com.dortanex.transit._2008a.flight;

/** The seating asked for or offered on a flight. */
public class SeatConfiguration {
    private SeatClass clazz;

    public SeatClass getClazz() { return clazz; }
    public void setClazz(SeatClass clazz) { this.clazz = clazz; }
}
