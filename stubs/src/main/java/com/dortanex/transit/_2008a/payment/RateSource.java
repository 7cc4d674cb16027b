// Stand-in for the TransIT data model type RateSource.
package com.dortanex.transit._2008a.payment;

/** Where a quoted rate came from: its name, owner, the login credential used and the rate type. */
public class RateSource {
    private String name;
    private String rateOwner;
    private String credential;
    private String rateType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRateOwner() { return rateOwner; }
    public void setRateOwner(String rateOwner) { this.rateOwner = rateOwner; }
    public String getCredential() { return credential; }
    public void setCredential(String credential) { this.credential = credential; }
    public String getRateType() { return rateType; }
    public void setRateType(String rateType) { this.rateType = rateType; }
}
