// Stand-in for the OTA 2003/05 type TravelerInfoType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TravelerInfoType {
    @XmlElement(name = "AirTraveler")
    private List<AirTravelerType> airTraveler;
    @XmlElement(name = "SpecialReqDetails")
    private List<SpecialReqDetailsType> specialReqDetails;

    public List<AirTravelerType> getAirTraveler() {
        if (airTraveler == null) airTraveler = new ArrayList<>();
        return airTraveler;
    }
    public List<SpecialReqDetailsType> getSpecialReqDetails() {
        if (specialReqDetails == null) specialReqDetails = new ArrayList<>();
        return specialReqDetails;
    }
}
