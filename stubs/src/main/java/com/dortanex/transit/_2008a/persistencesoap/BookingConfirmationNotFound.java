// Stand-in for the TransIT SOAP fault BookingConfirmationNotFound (persistencesoap).
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

@WebFault(name = "BookingConfirmationNotFound", targetNamespace = "http://dortanex.com/transit/2008a/persistence")
public class BookingConfirmationNotFound extends Exception {
    private final com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultInfo;

    public BookingConfirmationNotFound(String message, com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound getFaultInfo() { return faultInfo; }
}
