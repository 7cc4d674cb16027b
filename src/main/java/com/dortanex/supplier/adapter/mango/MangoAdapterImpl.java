/*
 * Acts as the SOAP supplier endpoint for Mango. It wraps each quote, book, pay and cancel call,
 * together with the collaborators injected through the setters, into a request object and hands it
 * to the matching controller. Quotes go through the mango client, while booking, payment and
 * cancellation go through mangoBook. Setting the airport directory fills a shared IATA-to-country
 * map once, and the quote and booking requests then receive that map. Modify calls no controller.
 */
package com.dortanex.supplier.adapter.mango;

import com.flymango.soap.Mango;
import com.dortanex.location.airport.directory.GetAllAirportsRequest;
import com.dortanex.location.airport.directory.GetAllAirportsResponse;
import com.dortanex.location.airport.directory.service.soap.AirportDirectory;
import com.dortanex.supplier.adapter.mango.availability.AvailabilityController;
import com.dortanex.supplier.adapter.mango.availability.MangoQuoteRequest;
import com.dortanex.supplier.adapter.mango.booking.BookingController;
import com.dortanex.supplier.adapter.mango.booking.MangoBookingRequest;
import com.dortanex.supplier.adapter.mango.cancellation.MangoCancelRequest;
import com.dortanex.supplier.adapter.mango.cancellation.MangoCancellationController;
import com.dortanex.supplier.adapter.mango.payment.MangoPaymentController;
import com.dortanex.supplier.adapter.mango.payment.MangoPaymentRequest;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierBookingResponse;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationRequest;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationResponse;
import com.dortanex.transit._2008a.suppliers.SupplierModifyBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentResponse;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteResponse;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jws.WebService;

/**
 * Because endpointInterface is set, JAX-WS takes the published contract from the Supplier
 * interface, so the public setters here are not exposed as web operations.
 */
@WebService(endpointInterface = "com.dortanex.transit._2008a.supplierssoap.Supplier")
public class MangoAdapterImpl implements Supplier {

    /**
     * Service provider primary Web Service entry point.  This method handles processing of incoming 
     * transit quote requests to the mango service adapter.
     * 
     * @param parameters 
     *                      The wrapper for the quote request.
     * @return
     *                      The wrapper for the supplier response.
     * @throws ConflictingInformation 
     * @throws InsufficientInformation 
     *                      Thrown when the request contains no travel requirement.
     * @throws MalformedAvailabilityRequest 
     * @throws SupplierPolicyViolated 
     */
    public SupplierQuoteResponse provideQuote(
        final SupplierQuoteRequest parameters)
        throws ConflictingInformation, 
            InsufficientInformation, 
            MalformedAvailabilityRequest, 
            SupplierPolicyViolated {
        // The map reference is passed as-is rather than copied, so every quote task reads the same
        // map this class filled in setupIATACountryCodes.
        return availabilityController.provideQuote(
                new MangoQuoteRequest(parameters, mango, credentialsManager, executorService, iataCountryCodes));
    }

    public SupplierBookingResponse book(SupplierBookingRequest supplierBookingRequest) throws InsufficientInformation,
            QuoteExpired, TermsAndConditionsNotAccepted {
        // Booking uses the mangoBook client instead of mango. Unlike quoting, it also needs
        // persistence.
        return bookingController.book(new MangoBookingRequest(supplierBookingRequest, mangoBook, credentialsManager,
                persistence, executorService, iataCountryCodes));
    }

    /**
     * Not supported by this adapter
     */
    public SupplierBookingResponse modify(final SupplierModifyBookingRequest parameters) throws BookingExpired,
            BookingNotFound, InsufficientInformation, NotAuthorised, SupplierPolicyViolated,
            TermsAndConditionsNotAccepted {
        // No controller runs and no fault is raised, so callers of modify receive a null response
        // body.
        return null;
    }

    public SupplierPaymentResponse pay(final SupplierPaymentRequest parameters) {
        // Payment uses the booking credential manager and gets neither the executor nor the IATA
        // map.
        return paymentController.pay(new MangoPaymentRequest(parameters, mangoBook, persistence, bookingCredentialManager));
    }

    public SupplierCancellationResponse cancel(final SupplierCancellationRequest parameters) {
        // Cancellation is the only post-booking call that is also given the executor service.
        return cancellationController.cancel(new MangoCancelRequest(parameters, mangoBook, persistence,
                bookingCredentialManager, executorService));
    }

    public void setPersistence(Persistence persistence) {
        this.persistence = persistence;
    }

    public void setMangoBook(Mango mangoBook) {
        this.mangoBook = mangoBook;
    }

    public void setMango(Mango mango) {
        this.mango = mango;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void setAvailabilityController(AvailabilityController availabilityController) {
        this.availabilityController = availabilityController;
    }

    public void setCredentialsManager(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    public void setBookingCredentialManager(BookingCredentialManager bookingCredentialManager) {
        this.bookingCredentialManager = bookingCredentialManager;
    }

    public void setAirportDirectory(AirportDirectory airportDirectory) {
        this.airportDirectory = airportDirectory;
        // The directory is queried here at injection time, not on first request. A null directory
        // leaves the map as it is.
        setupIATACountryCodes();
    }

    private void setupIATACountryCodes() {

        // The isEmpty guard limits loading to one run per map. If a non-empty map was already
        // supplied through setIataCountryCodes, the directory is never queried.
        if (airportDirectory != null && this.iataCountryCodes.isEmpty()) {
            // build map of iata codes to country codes using airport directory
            GetAllAirportsResponse getAllAirportsResponse = airportDirectory
                    .getAllAirports(new GetAllAirportsRequest());
            // Entries are added with HashMap.put, so when two airports share an IATA code, the
            // later airport's country replaces the earlier one.
            for (Airport airport : getAllAirportsResponse.getAirports()) {
                String countryCode = findAirportCountryCode(airport);
                // Airports without a usable country are left out, so later lookups of their IATA
                // code find no entry.
                if (countryCode != null) {
                    iataCountryCodes.put(airport.getIataCode(), countryCode);
                }
            }
        }
    }

    private String findAirportCountryCode(Airport airport) {
        // The first NamedAddress locator decides the result even when its country is null; any
        // later locators are not examined.
        for (Locator locator : airport.getLocator()) {
            if (locator instanceof NamedAddress) {
                NamedAddress namedAddress = (NamedAddress) locator;
                return namedAddress.getCountry();
            }
        }
        return null;
    }

    public void setIataCountryCodes(Map<String, String> iataCountryCodes) {
        // Replacing the map does not trigger a directory load. If this is called after
        // setAirportDirectory, the map built from the directory is discarded.
        this.iataCountryCodes = iataCountryCodes;
    }

    /**
     * This default cached pool creates threads on demand and is used by every request until
     * setExecutorService replaces it.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * This client is used only for quotes; mangoBook serves booking, payment and cancellation.
     */
    private Mango mango;
    private Mango mangoBook;
    private CredentialsManager credentialsManager;
    private BookingCredentialManager bookingCredentialManager;
    private Persistence persistence;
    private AirportDirectory airportDirectory;
    /*
     * Maps IATA code to country code
     */
    private Map<String, String> iataCountryCodes = new HashMap<String, String>();

    /* 
     * Mango Adapter Controllers
     */
    private AvailabilityController availabilityController = new AvailabilityController();
    /**
     * Only the availability controller can be replaced through a setter. The booking, payment and
     * cancellation controllers stay as created here.
     */
    private BookingController bookingController = new BookingController();
    private MangoPaymentController paymentController = new MangoPaymentController();
    private MangoCancellationController cancellationController = new MangoCancellationController();

    /**
     * The executor service is a CachedThreadPool by default, suited to 
     * many concurrent, short-lived tasks.   
     */
    public ExecutorService getExecutorService() {
        // The returned executor is the same live instance shared by all quote, booking and
        // cancellation requests.
        return executorService;
    }

}
