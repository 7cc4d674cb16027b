// Stand-in for the OTA 2003/05 type PricedItinerariesType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class PricedItinerariesType {
    @XmlElement(name = "PricedItinerary")
    private List<PricedItinerary> pricedItinerary;

    public List<PricedItinerary> getPricedItinerary() {
        if (pricedItinerary == null) pricedItinerary = new ArrayList<>();
        return pricedItinerary;
    }

    public static class PricedItinerary {
        @XmlElement(name = "AirItinerary")
        private AirItineraryType airItinerary;
        @XmlElement(name = "AirItineraryPricingInfo")
        private AirItineraryPricingInfoType airItineraryPricingInfo;

        public AirItineraryType getAirItinerary() { return airItinerary; }
        public void setAirItinerary(AirItineraryType airItinerary) { this.airItinerary = airItinerary; }
        public AirItineraryPricingInfoType getAirItineraryPricingInfo() { return airItineraryPricingInfo; }
        public void setAirItineraryPricingInfo(AirItineraryPricingInfoType airItineraryPricingInfo) { this.airItineraryPricingInfo = airItineraryPricingInfo; }
    }
}
