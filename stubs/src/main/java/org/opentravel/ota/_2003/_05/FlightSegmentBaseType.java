// Stand-in for the OTA 2003/05 type FlightSegmentBaseType.
package org.opentravel.ota._2003._05;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.datatype.XMLGregorianCalendar;

public class FlightSegmentBaseType {
    @XmlElement(name = "DepartureAirport")
    private DepartureAirport departureAirport;
    @XmlElement(name = "ArrivalAirport")
    private ArrivalAirport arrivalAirport;
    @XmlElement(name = "OperatingAirline")
    private OperatingAirlineType operatingAirline;
    @XmlAttribute(name = "DepartureDateTime")
    private XMLGregorianCalendar departureDateTime;
    @XmlAttribute(name = "ArrivalDateTime")
    private XMLGregorianCalendar arrivalDateTime;
    @XmlAttribute(name = "StopQuantity")
    private BigInteger stopQuantity;
    @XmlAttribute(name = "RPH")
    private String rph;

    public DepartureAirport getDepartureAirport() { return departureAirport; }
    public void setDepartureAirport(DepartureAirport departureAirport) { this.departureAirport = departureAirport; }
    public ArrivalAirport getArrivalAirport() { return arrivalAirport; }
    public void setArrivalAirport(ArrivalAirport arrivalAirport) { this.arrivalAirport = arrivalAirport; }
    public OperatingAirlineType getOperatingAirline() { return operatingAirline; }
    public void setOperatingAirline(OperatingAirlineType operatingAirline) { this.operatingAirline = operatingAirline; }
    public XMLGregorianCalendar getDepartureDateTime() { return departureDateTime; }
    public void setDepartureDateTime(XMLGregorianCalendar departureDateTime) { this.departureDateTime = departureDateTime; }
    public XMLGregorianCalendar getArrivalDateTime() { return arrivalDateTime; }
    public void setArrivalDateTime(XMLGregorianCalendar arrivalDateTime) { this.arrivalDateTime = arrivalDateTime; }
    public BigInteger getStopQuantity() { return stopQuantity; }
    public void setStopQuantity(BigInteger stopQuantity) { this.stopQuantity = stopQuantity; }
    public String getRPH() { return rph; }
    public void setRPH(String rph) { this.rph = rph; }

    public static class DepartureAirport extends LocationType {
    }

    public static class ArrivalAirport extends LocationType {
    }
}
