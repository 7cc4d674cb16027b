// Stand-in for the TransIT booking credential service interface BookingCredentialManager.
package com.dortanex.transit._2008a.bookingcredentialmanagersoap;

import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingResponse;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceResponse;

public interface BookingCredentialManager {

    FindLoginCredentialForBookingResponse findCredentialForBooking(FindLoginCredentialForBookingRequest request)
            throws BookingDoesNotExist;

    FindLoginCredentialForInvoiceResponse findCredentialForInvoice(FindLoginCredentialForInvoiceRequest request)
            throws InvoiceDoesNotExist;
}
