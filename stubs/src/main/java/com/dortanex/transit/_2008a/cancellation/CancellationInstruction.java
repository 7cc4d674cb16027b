// Stand-in for the TransIT data model type CancellationInstruction.
package com.dortanex.transit._2008a.cancellation;

public class CancellationInstruction {
    private String booking;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
}
