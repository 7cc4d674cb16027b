// Stand-in for the OTA 2003/05 type OriginDestinationOptionType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class OriginDestinationOptionType {
    @XmlElement(name = "FlightSegment")
    private List<BookFlightSegmentType> flightSegment;

    public List<BookFlightSegmentType> getFlightSegment() {
        if (flightSegment == null) flightSegment = new ArrayList<>();
        return flightSegment;
    }
}
