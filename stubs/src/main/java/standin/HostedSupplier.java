// Stand-in for the TransIT platform's hosting of a supplier adapter: the published Supplier endpoint.
package standin;

import com.dortanex.supplier.adapter.mango.osgi.Component;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.settlement.PaymentResult;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierBookingResponse;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationRequest;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationResponse;
import com.dortanex.transit._2008a.suppliers.SupplierModifyBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentResponse;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteResponse;
import com.dortanex.transit._2008a.supplierssoap.BookingExpired;
import com.dortanex.transit._2008a.supplierssoap.BookingNotFound;
import com.dortanex.transit._2008a.supplierssoap.ConflictingInformation;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;
import com.dortanex.transit._2008a.supplierssoap.MalformedAvailabilityRequest;
import com.dortanex.transit._2008a.supplierssoap.NotAuthorised;
import com.dortanex.transit._2008a.supplierssoap.QuoteExpired;
import com.dortanex.transit._2008a.supplierssoap.Supplier;
import com.dortanex.transit._2008a.supplierssoap.SupplierPolicyViolated;
import com.dortanex.transit._2008a.supplierssoap.TermsAndConditionsNotAccepted;

import javax.jws.WebService;
import javax.xml.namespace.QName;

/**
 * Passes each call to the adapter component and, like the platform, keeps what comes back: the
 * quotes, the booking confirmations with their invoices, and which invoices a receipt settled.
 */
@WebService(endpointInterface = "com.dortanex.transit._2008a.supplierssoap.Supplier",
        serviceName = "MangoAdapterService", portName = "MangoAdapterPort", targetNamespace = HostedSupplier.NS)
public class HostedSupplier implements Supplier {
    public static final String NS = "http://dortanex.com/transit/2008a/supplierssoap";
    /** The published service's name, for clients. */
    public static final QName SERVICE = new QName(NS, "MangoAdapterService");

    private final Component adapter;
    private final InMemoryPersistence persistence;

    public HostedSupplier(Component adapter, InMemoryPersistence persistence) {
        this.adapter = adapter;
        this.persistence = persistence;
    }

    public SupplierQuoteResponse provideQuote(SupplierQuoteRequest request) throws ConflictingInformation,
            InsufficientInformation, MalformedAvailabilityRequest, SupplierPolicyViolated {
        SupplierQuoteResponse response = adapter.provideQuote(request);
        persistence.storeQuotes(response.getQuoteResponse().getQuote());
        return response;
    }

    public SupplierBookingResponse book(SupplierBookingRequest request) throws InsufficientInformation,
            QuoteExpired, TermsAndConditionsNotAccepted {
        SupplierBookingResponse response = adapter.book(request);
        for (BookingResult result : response.getBookingResult()) {
            if (result instanceof BookingConfirmation) {
                persistence.storeBooking((BookingConfirmation) result);
            }
        }
        return response;
    }

    public SupplierBookingResponse modify(SupplierModifyBookingRequest request) throws BookingExpired,
            BookingNotFound, InsufficientInformation, NotAuthorised, SupplierPolicyViolated,
            TermsAndConditionsNotAccepted {
        return adapter.modify(request);
    }

    public SupplierPaymentResponse pay(SupplierPaymentRequest request) {
        SupplierPaymentResponse response = adapter.pay(request);
        for (PaymentResult result : response.getPaymentResults()) {
            if (result instanceof Receipt) {
                persistence.markSettled(((Receipt) result).getInvoice());
            }
        }
        return response;
    }

    public SupplierCancellationResponse cancel(SupplierCancellationRequest request) {
        return adapter.cancel(request);
    }
}
