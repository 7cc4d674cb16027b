// Stand-in for the TransIT data model type RetrieveBookingConfirmationRequest.
package com.dortanex.transit._2008a.persistence;

public class RetrieveBookingConfirmationRequest {
    private String booking;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
}
