// Stand-in for the TransIT data model type DateTimePoint.
package com.dortanex.transit._2008a.time;

import javax.xml.datatype.XMLGregorianCalendar;

/** A point in time given as a date and time. */
public class DateTimePoint extends TimePoint {
    private XMLGregorianCalendar dateTime;

    public XMLGregorianCalendar getDateTime() { return dateTime; }
    public void setDateTime(XMLGregorianCalendar dateTime) { this.dateTime = dateTime; }
}
