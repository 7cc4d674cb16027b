// Stand-in for the TransIT SOAP fault MalformedAvailabilityRequest (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "MalformedAvailabilityRequest", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class MalformedAvailabilityRequest extends Exception {
    private final com.dortanex.transit._2008a.suppliers.MalformedAvailabilityRequest faultInfo;

    public MalformedAvailabilityRequest(String message, com.dortanex.transit._2008a.suppliers.MalformedAvailabilityRequest faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.MalformedAvailabilityRequest getFaultInfo() { return faultInfo; }
}
