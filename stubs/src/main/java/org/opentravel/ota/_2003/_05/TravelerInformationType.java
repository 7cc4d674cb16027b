// Stand-in for the OTA 2003/05 type TravelerInformationType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TravelerInformationType {
    @XmlElement(name = "PassengerTypeQuantity")
    private List<PassengerTypeQuantityType> passengerTypeQuantity;

    public List<PassengerTypeQuantityType> getPassengerTypeQuantity() {
        if (passengerTypeQuantity == null) passengerTypeQuantity = new ArrayList<>();
        return passengerTypeQuantity;
    }
}
