// Stand-in for the TransIT data model type DatePoint.
package com.dortanex.transit._2008a.time;

import javax.xml.datatype.XMLGregorianCalendar;

/** A point in time given as a date. */
public class DatePoint extends TimePoint {
    private XMLGregorianCalendar date;

    public XMLGregorianCalendar getDate() { return date; }
    public void setDate(XMLGregorianCalendar date) { this.date = date; }
}
