// Stand-in for the TransIT SOAP fault BookingExpired (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "BookingExpired", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class BookingExpired extends Exception {
    private final com.dortanex.transit._2008a.suppliers.BookingExpired faultInfo;

    public BookingExpired(String message, com.dortanex.transit._2008a.suppliers.BookingExpired faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.BookingExpired getFaultInfo() { return faultInfo; }
}
