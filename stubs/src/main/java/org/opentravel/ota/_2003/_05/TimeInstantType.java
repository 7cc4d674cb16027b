// Stand-in for the OTA 2003/05 type TimeInstantType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlValue;

/** A date or date-time as text, e.g. 2010-05-31T13:20:00. */
public class TimeInstantType {
    @XmlValue
    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
