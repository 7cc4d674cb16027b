// Stand-in for the TransIT data model type CredentialInfo.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlAnyElement;

public class CredentialInfo {
    @XmlAnyElement
    private Object credential;
    private String corporateInfo;
    private String uri;
    private String rateType;

    public Object getCredential() { return credential; }
    public void setCredential(Object credential) { this.credential = credential; }
    public String getCorporateInfo() { return corporateInfo; }
    public void setCorporateInfo(String corporateInfo) { this.corporateInfo = corporateInfo; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getRateType() { return rateType; }
    public void setRateType(String rateType) { this.rateType = rateType; }
}
