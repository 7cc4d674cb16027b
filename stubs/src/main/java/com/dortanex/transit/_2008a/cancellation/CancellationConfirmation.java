// Stand-in for the TransIT data model type CancellationConfirmation.
package com.dortanex.transit._2008a.cancellation;

public class CancellationConfirmation extends CancellationResult {
    private String booking;
    private String supplierReference;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
    public String getSupplierReference() { return supplierReference; }
    public void setSupplierReference(String supplierReference) { this.supplierReference = supplierReference; }
}
