// Stand-in for the OTA 2003/05 message OTA_AirLowFareSearchRQ.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds only POS, OriginDestinationInformation, TravelerInfoSummary and Version. The OTA message
 * also carries payload attributes such as EchoToken and TimeStamp, which this stub does not bind.
 */
@XmlRootElement(name = "OTA_AirLowFareSearchRQ")
public class OTAAirLowFareSearchRQ {
    @XmlElement(name = "POS")
    private POSType pos;
    @XmlElement(name = "OriginDestinationInformation")
    private List<OriginDestinationInformation> originDestinationInformation;
    @XmlElement(name = "TravelerInfoSummary")
    private TravelerInfoSummary travelerInfoSummary;
    @XmlAttribute(name = "Version")
    private BigDecimal version;

    public POSType getPOS() { return pos; }
    public void setPOS(POSType pos) { this.pos = pos; }
    public List<OriginDestinationInformation> getOriginDestinationInformation() {
        if (originDestinationInformation == null) originDestinationInformation = new ArrayList<>();
        return originDestinationInformation;
    }
    public TravelerInfoSummary getTravelerInfoSummary() { return travelerInfoSummary; }
    public void setTravelerInfoSummary(TravelerInfoSummary travelerInfoSummary) { this.travelerInfoSummary = travelerInfoSummary; }
    public BigDecimal getVersion() { return version; }
    public void setVersion(BigDecimal version) { this.version = version; }

    public static class OriginDestinationInformation extends OriginDestinationInformationType {
    }

    public static class TravelerInfoSummary {
        @XmlElement(name = "AirTravelerAvail")
        private List<TravelerInformationType> airTravelerAvail;
        @XmlElement(name = "PriceRequestInformation")
        private PriceRequestInformationType priceRequestInformation;

        public List<TravelerInformationType> getAirTravelerAvail() {
            if (airTravelerAvail == null) airTravelerAvail = new ArrayList<>();
            return airTravelerAvail;
        }
        public PriceRequestInformationType getPriceRequestInformation() { return priceRequestInformation; }
        public void setPriceRequestInformation(PriceRequestInformationType priceRequestInformation) { this.priceRequestInformation = priceRequestInformation; }
    }
}
