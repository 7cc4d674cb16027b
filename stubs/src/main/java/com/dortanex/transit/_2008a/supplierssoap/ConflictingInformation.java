// Stand-in for the TransIT SOAP fault ConflictingInformation (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "ConflictingInformation", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class ConflictingInformation extends Exception {
    private final com.dortanex.transit._2008a.suppliers.ConflictingInformation faultInfo;

    public ConflictingInformation(String message, com.dortanex.transit._2008a.suppliers.ConflictingInformation faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.ConflictingInformation getFaultInfo() { return faultInfo; }
}
