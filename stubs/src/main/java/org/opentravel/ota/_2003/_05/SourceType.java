// Stand-in for the OTA 2003/05 type SourceType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class SourceType {
    @XmlElement(name = "RequestorID")
    private RequestorID requestorID;
    @XmlElement(name = "BookingChannel")
    private BookingChannel bookingChannel;
    @XmlAttribute(name = "AgentSine")
    private String agentSine;
    @XmlAttribute(name = "PseudoCityCode")
    private String pseudoCityCode;
    @XmlAttribute(name = "ISOCountry")
    private String isoCountry;
    @XmlAttribute(name = "ISOCurrency")
    private String isoCurrency;
    @XmlAttribute(name = "AirlineVendorID")
    private String airlineVendorID;
    @XmlAttribute(name = "AirportCode")
    private String airportCode;

    public RequestorID getRequestorID() { return requestorID; }
    public void setRequestorID(RequestorID requestorID) { this.requestorID = requestorID; }
    public BookingChannel getBookingChannel() { return bookingChannel; }
    public void setBookingChannel(BookingChannel bookingChannel) { this.bookingChannel = bookingChannel; }
    public String getAgentSine() { return agentSine; }
    public void setAgentSine(String agentSine) { this.agentSine = agentSine; }
    public String getPseudoCityCode() { return pseudoCityCode; }
    public void setPseudoCityCode(String pseudoCityCode) { this.pseudoCityCode = pseudoCityCode; }
    public String getISOCountry() { return isoCountry; }
    public void setISOCountry(String isoCountry) { this.isoCountry = isoCountry; }
    public String getISOCurrency() { return isoCurrency; }
    public void setISOCurrency(String isoCurrency) { this.isoCurrency = isoCurrency; }
    public String getAirlineVendorID() { return airlineVendorID; }
    public void setAirlineVendorID(String airlineVendorID) { this.airlineVendorID = airlineVendorID; }
    public String getAirportCode() { return airportCode; }
    public void setAirportCode(String airportCode) { this.airportCode = airportCode; }

    /** The requesting party's identifier (Type, ID) and its URL. */
    public static class RequestorID extends UniqueIDType {
        @XmlAttribute(name = "URL")
        private String url;

        public String getURL() { return url; }
        public void setURL(String url) { this.url = url; }
    }

    public static class BookingChannel {
        @XmlAttribute(name = "Type")
        private String type;
        @XmlAttribute(name = "Primary")
        private Boolean primary;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public Boolean isPrimary() { return primary; }
        public void setPrimary(Boolean primary) { this.primary = primary; }
    }
}
