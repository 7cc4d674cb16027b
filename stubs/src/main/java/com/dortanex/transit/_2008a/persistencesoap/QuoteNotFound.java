// Stand-in for the TransIT SOAP fault QuoteNotFound (persistencesoap).
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

@WebFault(name = "QuoteNotFound", targetNamespace = "http://dortanex.com/transit/2008a/persistence")
public class QuoteNotFound extends Exception {
    private final com.dortanex.transit._2008a.persistence.QuoteNotFound faultInfo;

    public QuoteNotFound(String message, com.dortanex.transit._2008a.persistence.QuoteNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.persistence.QuoteNotFound getFaultInfo() { return faultInfo; }
}
