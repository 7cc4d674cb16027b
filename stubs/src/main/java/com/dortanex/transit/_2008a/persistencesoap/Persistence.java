// Stand-in for the TransIT persistence service interface Persistence.
package com.dortanex.transit._2008a.persistencesoap;

import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationResponse;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesResponse;

public interface Persistence {

    RetreiveQuotesResponse retrieveQuotes(RetreiveQuotesRequest request) throws QuoteNotFound;

    RetrieveBookingConfirmationResponse retrieveBookingConfirmation(RetrieveBookingConfirmationRequest request)
            throws BookingConfirmationNotFound;

    RetrieveInvoicesResponse retrieveInvoices(RetrieveInvoicesRequest request) throws NoSuchInvoice;

    RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoice(
            RetrieveBookingConfirmationForInvoiceRequest request) throws NoBookingConfirmationForInvoice, NoSuchInvoice;
}
