// Stand-in for the OTA 2003/05 type AirItineraryPricingInfoType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AirItineraryPricingInfoType {
    @XmlElement(name = "ItinTotalFare")
    private FareType itinTotalFare;
    @XmlElement(name = "FareInfos")
    private FareInfos fareInfos;

    public FareType getItinTotalFare() { return itinTotalFare; }
    public void setItinTotalFare(FareType itinTotalFare) { this.itinTotalFare = itinTotalFare; }
    public FareInfos getFareInfos() { return fareInfos; }
    public void setFareInfos(FareInfos fareInfos) { this.fareInfos = fareInfos; }

    public static class FareInfos {
        @XmlElement(name = "FareInfo")
        private List<FareInfo> fareInfo;

        public List<FareInfo> getFareInfo() {
            if (fareInfo == null) fareInfo = new ArrayList<>();
            return fareInfo;
        }

        public static class FareInfo extends FareInfoType {
        }
    }
}
