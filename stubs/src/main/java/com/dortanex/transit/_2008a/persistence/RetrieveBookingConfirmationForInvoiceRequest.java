// Stand-in for the TransIT data model type RetrieveBookingConfirmationForInvoiceRequest.
package com.dortanex.transit._2008a.persistence;

public class RetrieveBookingConfirmationForInvoiceRequest {
    private String invoice;

    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
}
