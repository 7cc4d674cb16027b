// Stand-in for the TransIT SOAP fault NotAuthorised (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "NotAuthorised", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class NotAuthorised extends Exception {
    private final com.dortanex.transit._2008a.suppliers.NotAuthorised faultInfo;

    public NotAuthorised(String message, com.dortanex.transit._2008a.suppliers.NotAuthorised faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.NotAuthorised getFaultInfo() { return faultInfo; }
}
