// Stand-in for the TransIT SOAP fault InsufficientInformation (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "InsufficientInformation", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class InsufficientInformation extends Exception {
    private final com.dortanex.transit._2008a.suppliers.InsufficientInformation faultInfo;

    public InsufficientInformation(String message, com.dortanex.transit._2008a.suppliers.InsufficientInformation faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.InsufficientInformation getFaultInfo() { return faultInfo; }
}
