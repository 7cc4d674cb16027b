// Stand-in for the TransIT SOAP fault NoSuchInvoice (persistencesoap).
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

@WebFault(name = "NoSuchInvoice", targetNamespace = "http://dortanex.com/transit/2008a/persistence")
public class NoSuchInvoice extends Exception {
    private final com.dortanex.transit._2008a.persistence.NoSuchInvoice faultInfo;

    public NoSuchInvoice(String message, com.dortanex.transit._2008a.persistence.NoSuchInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.persistence.NoSuchInvoice getFaultInfo() { return faultInfo; }
}
