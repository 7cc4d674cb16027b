// Stand-in for the TransIT data model type RetrieveBookingConfirmationForInvoiceResponse.
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.BookingConfirmation;

public class RetrieveBookingConfirmationForInvoiceResponse {
    private BookingConfirmation bookingConfirmation;

    public BookingConfirmation getBookingConfirmation() { return bookingConfirmation; }
    public void setBookingConfirmation(BookingConfirmation bookingConfirmation) { this.bookingConfirmation = bookingConfirmation; }
}
