// Stand-in for the OTA 2003/05 type LocationType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;

/** A location by code, e.g. LocationCode="JNB" CodeContext="IATA". */
public class LocationType {
    @XmlAttribute(name = "LocationCode")
    private String locationCode;
    @XmlAttribute(name = "CodeContext")
    private String codeContext;

    public String getLocationCode() { return locationCode; }
    public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
    public String getCodeContext() { return codeContext; }
    public void setCodeContext(String codeContext) { this.codeContext = codeContext; }
}
