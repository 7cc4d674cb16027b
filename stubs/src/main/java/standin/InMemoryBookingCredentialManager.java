// Stand-in for the TransIT platform's booking credential service (BookingCredentialManager).
package standin;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingResponse;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceResponse;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingDoesNotExist;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.InvoiceDoesNotExist;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.credentials.FindLoginCredentialUsingIDRequest;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

/**
 * Finds the login credential a booking was made with: the stored booking confirmation, its booked
 * quote, and that quote's rate source credential.
 */
public class InMemoryBookingCredentialManager implements BookingCredentialManager {
    private final Persistence persistence;
    private final CredentialsManager credentialsManager;

    public InMemoryBookingCredentialManager(Persistence persistence, CredentialsManager credentialsManager) {
        this.persistence = persistence;
        this.credentialsManager = credentialsManager;
    }

    public FindLoginCredentialForBookingResponse findCredentialForBooking(FindLoginCredentialForBookingRequest request)
            throws BookingDoesNotExist {
        RetrieveBookingConfirmationRequest retrieve = new RetrieveBookingConfirmationRequest();
        retrieve.setBooking(request.getBooking());
        FindLoginCredentialForBookingResponse response = new FindLoginCredentialForBookingResponse();
        try {
            response.setCredential(credentialOf(persistence.retrieveBookingConfirmation(retrieve).getBookingConfirmation()));
        } catch (BookingConfirmationNotFound | QuoteNotFound e) {
            throw new BookingDoesNotExist(e.getMessage(), new com.dortanex.transit._2008a.bookingcredentialmanager.BookingDoesNotExist());
        }
        return response;
    }

    public FindLoginCredentialForInvoiceResponse findCredentialForInvoice(FindLoginCredentialForInvoiceRequest request)
            throws InvoiceDoesNotExist {
        RetrieveBookingConfirmationForInvoiceRequest retrieve = new RetrieveBookingConfirmationForInvoiceRequest();
        retrieve.setInvoice(request.getInvoice());
        FindLoginCredentialForInvoiceResponse response = new FindLoginCredentialForInvoiceResponse();
        try {
            response.setCredential(credentialOf(persistence.retrieveBookingConfirmationForInvoice(retrieve).getBookingConfirmation()));
        } catch (NoSuchInvoice | NoBookingConfirmationForInvoice | QuoteNotFound e) {
            throw new InvoiceDoesNotExist(e.getMessage(), new com.dortanex.transit._2008a.bookingcredentialmanager.InvoiceDoesNotExist());
        }
        return response;
    }

    private CredentialInfo credentialOf(BookingConfirmation booking) throws QuoteNotFound {
        RetreiveQuotesRequest quotes = new RetreiveQuotesRequest();
        quotes.getId().add(booking.getBookedQuote().get(0));
        Quote quote = persistence.retrieveQuotes(quotes).getQuote().get(0);
        FindLoginCredentialUsingIDRequest find = new FindLoginCredentialUsingIDRequest();
        find.setUri(quote.getRateSource().getCredential());
        return credentialsManager.findLoginCredentialUsingID(find).getCredentialInfo();
    }
}
