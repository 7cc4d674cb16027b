// Stand-in for the TransIT SOAP fault NoBookingConfirmationForInvoice (persistencesoap).
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

@WebFault(name = "NoBookingConfirmationForInvoice", targetNamespace = "http://dortanex.com/transit/2008a/persistence")
public class NoBookingConfirmationForInvoice extends Exception {
    private final com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice faultInfo;

    public NoBookingConfirmationForInvoice(String message, com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice getFaultInfo() { return faultInfo; }
}
