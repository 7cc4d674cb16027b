// Stand-in for the OTA 2003/05 type FlightSegmentType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class FlightSegmentType extends FlightSegmentBaseType {
    @XmlElement(name = "MarketingAirline")
    private MarketingAirline marketingAirline;
    @XmlAttribute(name = "FlightNumber")
    private String flightNumber;

    public MarketingAirline getMarketingAirline() { return marketingAirline; }
    public void setMarketingAirline(MarketingAirline marketingAirline) { this.marketingAirline = marketingAirline; }
    public String getFlightNumber() { return flightNumber; }
    public void setFlightNumber(String flightNumber) { this.flightNumber = flightNumber; }

    public static class MarketingAirline extends CompanyNameType {
    }
}
