// Stand-in for the TransIT supplier service interface Supplier (document/literal, bare parameters).
package com.dortanex.transit._2008a.supplierssoap;

import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierBookingResponse;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationRequest;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationResponse;
import com.dortanex.transit._2008a.suppliers.SupplierModifyBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentResponse;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteResponse;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "Supplier", targetNamespace = "http://dortanex.com/transit/2008a/supplierssoap")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Supplier {

    String NS = "http://dortanex.com/transit/2008a/suppliers";

    @WebResult(name = "SupplierQuoteResponse", targetNamespace = NS, partName = "parameters")
    SupplierQuoteResponse provideQuote(
            @WebParam(name = "SupplierQuoteRequest", targetNamespace = NS, partName = "parameters") SupplierQuoteRequest parameters)
            throws ConflictingInformation, InsufficientInformation, MalformedAvailabilityRequest, SupplierPolicyViolated;

    @WebResult(name = "SupplierBookingResponse", targetNamespace = NS, partName = "parameters")
    SupplierBookingResponse book(
            @WebParam(name = "SupplierBookingRequest", targetNamespace = NS, partName = "parameters") SupplierBookingRequest parameters)
            throws InsufficientInformation, QuoteExpired, TermsAndConditionsNotAccepted;

    @WebResult(name = "SupplierBookingResponse", targetNamespace = NS, partName = "parameters")
    SupplierBookingResponse modify(
            @WebParam(name = "SupplierModifyBookingRequest", targetNamespace = NS, partName = "parameters") SupplierModifyBookingRequest parameters)
            throws BookingExpired, BookingNotFound, InsufficientInformation, NotAuthorised, SupplierPolicyViolated,
            TermsAndConditionsNotAccepted;

    @WebResult(name = "SupplierPaymentResponse", targetNamespace = NS, partName = "parameters")
    SupplierPaymentResponse pay(
            @WebParam(name = "SupplierPaymentRequest", targetNamespace = NS, partName = "parameters") SupplierPaymentRequest parameters);

    @WebResult(name = "SupplierCancellationResponse", targetNamespace = NS, partName = "parameters")
    SupplierCancellationResponse cancel(
            @WebParam(name = "SupplierCancellationRequest", targetNamespace = NS, partName = "parameters") SupplierCancellationRequest parameters);
}
