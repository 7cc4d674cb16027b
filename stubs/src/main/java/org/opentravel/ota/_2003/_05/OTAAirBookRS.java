// Stand-in for the OTA 2003/05 message OTA_AirBookRS.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/** A reply holds either the Success / Warnings / AirReservation choice or Errors. */
@XmlRootElement(name = "OTA_AirBookRS")
public class OTAAirBookRS {
    /**
     * Unlike the OTA message, this binds no payload attributes such as Version or EchoToken, so
     * reading XML skips them.
     */
    @XmlElements({
        @XmlElement(name = "Success", type = SuccessType.class),
        @XmlElement(name = "Warnings", type = WarningsType.class),
        @XmlElement(name = "AirReservation", type = AirReservationType.class)
    })
    private List<Object> successAndWarningsAndAirReservation;
    @XmlElement(name = "Errors")
    private ErrorsType errors;

    public List<Object> getSuccessAndWarningsAndAirReservation() {
        if (successAndWarningsAndAirReservation == null) successAndWarningsAndAirReservation = new ArrayList<>();
        return successAndWarningsAndAirReservation;
    }
    public ErrorsType getErrors() { return errors; }
    public void setErrors(ErrorsType errors) { this.errors = errors; }
}
