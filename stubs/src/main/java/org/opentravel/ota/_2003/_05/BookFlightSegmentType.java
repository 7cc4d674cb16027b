// Stand-in for the OTA 2003/05 type BookFlightSegmentType.
package org.opentravel.ota._2003._05;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;

/** A flight segment as booked: fare class (ResBookDesigCode) and seats (NumberInParty). */
public class BookFlightSegmentType extends FlightSegmentType {
    @XmlAttribute(name = "ResBookDesigCode")
    private String resBookDesigCode;
    @XmlAttribute(name = "NumberInParty")
    private BigInteger numberInParty;

    public String getResBookDesigCode() { return resBookDesigCode; }
    public void setResBookDesigCode(String resBookDesigCode) { this.resBookDesigCode = resBookDesigCode; }
    public BigInteger getNumberInParty() { return numberInParty; }
    public void setNumberInParty(BigInteger numberInParty) { this.numberInParty = numberInParty; }
}
