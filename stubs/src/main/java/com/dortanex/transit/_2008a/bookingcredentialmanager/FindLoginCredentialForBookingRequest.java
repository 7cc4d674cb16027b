// Stand-in for the TransIT data model type FindLoginCredentialForBookingRequest.
package com.dortanex.transit._2008a.bookingcredentialmanager;

public class FindLoginCredentialForBookingRequest {
    private String booking;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
}
