// Stand-in for the TransIT data model type BoundedTimeFrame.
package com.dortanex.transit._2008a.time;

/** A span of time from its commencement to its completion. */
public class BoundedTimeFrame extends TimeFrame {
    private TimePoint commence;
    private TimePoint complete;

    public TimePoint getCommence() { return commence; }
    public void setCommence(TimePoint commence) { this.commence = commence; }
    public TimePoint getComplete() { return complete; }
    public void setComplete(TimePoint complete) { this.complete = complete; }
}
