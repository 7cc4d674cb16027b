// Stand-in for the TransIT SOAP fault QuoteExpired (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "QuoteExpired", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class QuoteExpired extends Exception {
    private final com.dortanex.transit._2008a.suppliers.QuoteExpired faultInfo;

    public QuoteExpired(String message, com.dortanex.transit._2008a.suppliers.QuoteExpired faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.QuoteExpired getFaultInfo() { return faultInfo; }
}
