// Stand-in for the TransIT data model type BookingConfirmationNotFound.
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BookingConfirmationNotFound")
public class BookingConfirmationNotFound {
    private String booking;

    public String getBooking() { return booking; }
    public void setBooking(String booking) { this.booking = booking; }
}
