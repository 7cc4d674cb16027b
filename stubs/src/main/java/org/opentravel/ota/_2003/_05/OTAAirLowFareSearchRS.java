// Stand-in for the OTA 2003/05 message OTA_AirLowFareSearchRS.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds no Warnings element or payload attributes such as Version, unlike the OTA message.
 */
@XmlRootElement(name = "OTA_AirLowFareSearchRS")
public class OTAAirLowFareSearchRS {
    @XmlElement(name = "Success")
    private SuccessType success;
    @XmlElement(name = "PricedItineraries")
    private PricedItinerariesType pricedItineraries;
    @XmlElement(name = "Errors")
    private ErrorsType errors;

    public SuccessType getSuccess() { return success; }
    public void setSuccess(SuccessType success) { this.success = success; }
    public PricedItinerariesType getPricedItineraries() { return pricedItineraries; }
    public void setPricedItineraries(PricedItinerariesType pricedItineraries) { this.pricedItineraries = pricedItineraries; }
    public ErrorsType getErrors() { return errors; }
    public void setErrors(ErrorsType errors) { this.errors = errors; }
}
