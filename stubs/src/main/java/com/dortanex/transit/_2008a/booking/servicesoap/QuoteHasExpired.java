// Stand-in for the TransIT SOAP fault QuoteHasExpired (booking.servicesoap).
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

@WebFault(name = "QuoteHasExpired", targetNamespace = "http://dortanex.com/transit/2008a/booking/service")
public class QuoteHasExpired extends Exception {
    private final com.dortanex.transit._2008a.booking.service.QuoteHasExpired faultInfo;

    public QuoteHasExpired(String message, com.dortanex.transit._2008a.booking.service.QuoteHasExpired faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.booking.service.QuoteHasExpired getFaultInfo() { return faultInfo; }
}
