// Stand-in for the TransIT data model type TimePoint.
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlSeeAlso;

/** A point in time, given as a date or as a date and time. */
@XmlSeeAlso({DateTimePoint.class, DatePoint.class})
public abstract class TimePoint {
}
