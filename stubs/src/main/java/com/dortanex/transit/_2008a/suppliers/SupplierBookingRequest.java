// Stand-in for the TransIT data model type SupplierBookingRequest.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.booking.BookingInstruction;
import java.util.ArrayList;
import java.util.List;

public class SupplierBookingRequest {
    private List<BookingInstruction> bookingInstruction;

    public List<BookingInstruction> getBookingInstruction() {
        if (bookingInstruction == null) bookingInstruction = new ArrayList<>();
        return bookingInstruction;
    }
}
