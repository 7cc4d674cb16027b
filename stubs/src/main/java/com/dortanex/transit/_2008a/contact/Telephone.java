// Stand-in for the TransIT data model type Telephone.
package com.dortanex.transit._2008a.contact;

/** A telephone number in its parts. */
public class Telephone extends CommunicationChannel {
    private String countryCode;
    private String areaCode;
    private String localNumber;

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public String getLocalNumber() { return localNumber; }
    public void setLocalNumber(String localNumber) { this.localNumber = localNumber; }
}
