// Stand-in for the TransIT data model type PaymentIndicator.
package com.dortanex.transit._2008a.availability;

import javax.xml.datatype.XMLGregorianCalendar;

/** A way of settling (a payment mechanism URI) and the last moment it holds. */
public class PaymentIndicator {
    private String paymentMechanism;
    private XMLGregorianCalendar validUntil;

    public String getPaymentMechanism() { return paymentMechanism; }
    public void setPaymentMechanism(String paymentMechanism) { this.paymentMechanism = paymentMechanism; }
    public XMLGregorianCalendar getValidUntil() { return validUntil; }
    public void setValidUntil(XMLGregorianCalendar validUntil) { this.validUntil = validUntil; }
}
