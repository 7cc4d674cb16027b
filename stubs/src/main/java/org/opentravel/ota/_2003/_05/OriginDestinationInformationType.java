// Stand-in for the OTA 2003/05 type OriginDestinationInformationType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlElement;

public class OriginDestinationInformationType {
    @XmlElement(name = "DepartureDateTime")
    private TimeInstantType departureDateTime;
    @XmlElement(name = "OriginLocation")
    private OriginLocation originLocation;
    @XmlElement(name = "DestinationLocation")
    private DestinationLocation destinationLocation;

    public TimeInstantType getDepartureDateTime() { return departureDateTime; }
    public void setDepartureDateTime(TimeInstantType departureDateTime) { this.departureDateTime = departureDateTime; }
    public OriginLocation getOriginLocation() { return originLocation; }
    public void setOriginLocation(OriginLocation originLocation) { this.originLocation = originLocation; }
    public DestinationLocation getDestinationLocation() { return destinationLocation; }
    public void setDestinationLocation(DestinationLocation destinationLocation) { this.destinationLocation = destinationLocation; }

    public static class OriginLocation extends LocationType {
    }

    public static class DestinationLocation extends LocationType {
    }
}
