// Stand-in for the TransIT data model type TimeFrame.
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlSeeAlso;

/** A span of time. */
@XmlSeeAlso(BoundedTimeFrame.class)
public abstract class TimeFrame {
}
