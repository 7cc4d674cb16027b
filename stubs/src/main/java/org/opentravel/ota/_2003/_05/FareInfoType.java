// Stand-in for the OTA 2003/05 type FareInfoType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlValue;

/** One fare component: its route, fare basis (FareReference) and negotiated fare code. */
public class FareInfoType {
    @XmlElement(name = "DepartureAirport")
    private LocationType departureAirport;
    @XmlElement(name = "ArrivalAirport")
    private LocationType arrivalAirport;
    @XmlElement(name = "FareReference")
    private List<FareReference> fareReference;
    @XmlAttribute(name = "NegotiatedFareCode")
    private String negotiatedFareCode;

    public LocationType getDepartureAirport() { return departureAirport; }
    public void setDepartureAirport(LocationType departureAirport) { this.departureAirport = departureAirport; }
    public LocationType getArrivalAirport() { return arrivalAirport; }
    public void setArrivalAirport(LocationType arrivalAirport) { this.arrivalAirport = arrivalAirport; }
    public List<FareReference> getFareReference() {
        if (fareReference == null) fareReference = new ArrayList<>();
        return fareReference;
    }
    public String getNegotiatedFareCode() { return negotiatedFareCode; }
    public void setNegotiatedFareCode(String negotiatedFareCode) { this.negotiatedFareCode = negotiatedFareCode; }

    public static class FareReference {
        @XmlValue
        private String value;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
