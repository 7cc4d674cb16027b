// Stand-in for the TransIT platform's persistence service (Persistence), in memory.
package standin;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationResponse;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesResponse;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Quotes, booking confirmations and their invoices, by URI. An invoice is only ever stored with its
 * booking confirmation, so an invoice without one cannot occur here.
 */
public class InMemoryPersistence implements Persistence {
    private final Map<String, Quote> quotes = new HashMap<>();
    private final Map<String, BookingConfirmation> bookings = new HashMap<>();
    private final Map<String, BookingConfirmation> bookingOfInvoice = new HashMap<>();

    public synchronized void storeQuotes(Collection<Quote> newQuotes) {
        for (Quote quote : newQuotes) {
            quotes.put(quote.getUri(), quote);
        }
    }

    public synchronized void storeBooking(BookingConfirmation booking) {
        bookings.put(booking.getUri(), booking);
        if (booking.getInvoice() != null) {
            bookingOfInvoice.put(booking.getInvoice().getUri(), booking);
        }
    }

    public synchronized void markSettled(String invoice) {
        BookingConfirmation booking = bookingOfInvoice.get(invoice);
        if (booking != null) {
            booking.getInvoice().setSettlementStatus(SettlementStatus.SETTLED);
        }
    }

    public synchronized RetreiveQuotesResponse retrieveQuotes(RetreiveQuotesRequest request) throws QuoteNotFound {
        RetreiveQuotesResponse response = new RetreiveQuotesResponse();
        for (String id : request.getId()) {
            Quote quote = quotes.get(id);
            if (quote == null) {
                throw new QuoteNotFound("Quote not found: " + id, new com.dortanex.transit._2008a.persistence.QuoteNotFound());
            }
            response.getQuote().add(quote);
        }
        return response;
    }

    public synchronized RetrieveBookingConfirmationResponse retrieveBookingConfirmation(
            RetrieveBookingConfirmationRequest request) throws BookingConfirmationNotFound {
        BookingConfirmation booking = bookings.get(request.getBooking());
        if (booking == null) {
            com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound fault =
                    new com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound();
            fault.setBooking(request.getBooking());
            throw new BookingConfirmationNotFound("Booking not found: " + request.getBooking(), fault);
        }
        RetrieveBookingConfirmationResponse response = new RetrieveBookingConfirmationResponse();
        response.setBookingConfirmation(booking);
        return response;
    }

    public synchronized RetrieveInvoicesResponse retrieveInvoices(RetrieveInvoicesRequest request) throws NoSuchInvoice {
        RetrieveInvoicesResponse response = new RetrieveInvoicesResponse();
        for (String invoice : request.getInvoice()) {
            response.getInvoice().add(bookingOf(invoice).getInvoice());
        }
        return response;
    }

    public synchronized RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoice(
            RetrieveBookingConfirmationForInvoiceRequest request) throws NoSuchInvoice {
        RetrieveBookingConfirmationForInvoiceResponse response = new RetrieveBookingConfirmationForInvoiceResponse();
        response.setBookingConfirmation(bookingOf(request.getInvoice()));
        return response;
    }

    private BookingConfirmation bookingOf(String invoice) throws NoSuchInvoice {
        BookingConfirmation booking = bookingOfInvoice.get(invoice);
        if (booking == null) {
            com.dortanex.transit._2008a.persistence.NoSuchInvoice fault = new com.dortanex.transit._2008a.persistence.NoSuchInvoice();
            fault.setInvoice(invoice);
            throw new NoSuchInvoice("Invoice not found: " + invoice, fault);
        }
        return booking;
    }
}
