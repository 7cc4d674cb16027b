// Stand-in for the OTA 2003/05 message OTA_AirBookRQ.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds only these children and Version. The OTA message also has others, such as PriceInfo and
 * Fulfillment, plus payload attributes such as EchoToken.
 */
@XmlRootElement(name = "OTA_AirBookRQ")
public class OTAAirBookRQ {
    @XmlElement(name = "POS")
    private POSType pos;
    @XmlElement(name = "AirItinerary")
    private AirItineraryType airItinerary;
    @XmlElement(name = "TravelerInfo")
    private TravelerInfoType travelerInfo;
    @XmlAttribute(name = "Version")
    private BigDecimal version;

    public POSType getPOS() { return pos; }
    public void setPOS(POSType pos) { this.pos = pos; }
    public AirItineraryType getAirItinerary() { return airItinerary; }
    public void setAirItinerary(AirItineraryType airItinerary) { this.airItinerary = airItinerary; }
    public TravelerInfoType getTravelerInfo() { return travelerInfo; }
    public void setTravelerInfo(TravelerInfoType travelerInfo) { this.travelerInfo = travelerInfo; }
    public BigDecimal getVersion() { return version; }
    public void setVersion(BigDecimal version) { this.version = version; }
}
