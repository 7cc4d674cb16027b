// Stand-in for the TransIT data model type FindLoginCredentialForInvoiceRequest.
package com.dortanex.transit._2008a.bookingcredentialmanager;

public class FindLoginCredentialForInvoiceRequest {
    private String invoice;

    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
}
