// Stand-in for the TransIT data model type CancellationException.
package com.dortanex.transit._2008a.cancellation;

public class CancellationException extends CancellationResult {
    private String booking;
    private String description;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
