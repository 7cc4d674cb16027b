// Stand-in for the TransIT data model type SupplierBookingResponse.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.booking.BookingResult;
import java.util.ArrayList;
import java.util.List;

public class SupplierBookingResponse {
    private List<BookingResult> bookingResult;

    public List<BookingResult> getBookingResult() {
        if (bookingResult == null) bookingResult = new ArrayList<>();
        return bookingResult;
    }
}
