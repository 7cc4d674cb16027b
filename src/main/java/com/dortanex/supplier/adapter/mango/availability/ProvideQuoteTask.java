package com.dortanex.supplier.adapter.mango.availability;

import com.flymango.soap.Mango;
import com.dortanex.supplier.adapter.mango.availability.util.RequestBuilder;
import com.dortanex.supplier.adapter.mango.availability.util.ResponseBuilder;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.SupplierException;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.OTAAirLowFareSearchRQ;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;

/**
 * This is the provide quote task which will be run concurrently
 * with other similar provide quote tasks for other services
 * and login credentials.
 */
public class ProvideQuoteTask implements Callable<QuoteResponse> {

    /**
     * The constructor operates on one service (availability group)
     * and one login credential of a user for whom a Mango quote
     * is being made.
     * 
     * @param serviceAvailabilityGroup
     *                      Reference to the service availability group.
     *                      The call method will create its own instance from this reference.
     *                      The new instance will be used to build 
     *                      the quote response.
     * @param mango
     *                      A reference to the Mango service
     * @param credentialInfo
     *                      The user credentials required by Mango to make the quote
     * @param iataCountryCodes
     *                      Map of IATA codes to country codes
     */
    public ProvideQuoteTask(ServiceAvailabilityGroup serviceAvailabilityGroup, 
            Mango mango, CredentialInfo credentialInfo, Map<String, String> iataCountryCodes) {
        // Only the requested service is read from this group; the task never writes to the group
        // itself.
        this.serviceAvailabilityGroupRef = serviceAvailabilityGroup;
        this.mango = mango;
        this.credentialInfo = credentialInfo;
        this.iataCountryCodes = iataCountryCodes;
    }

    @Override
    public QuoteResponse call() throws Exception {

        QuoteResponse quoteResponse = new QuoteResponse();
        // A fresh group per task keeps concurrent tasks from adding to the same lists. It holds
        // the same requested Service reference, so the controller can match it back by identity.
        ServiceAvailabilityGroup serviceAvailabilityGroup = new ServiceAvailabilityGroup();
        serviceAvailabilityGroup.setRequested(serviceAvailabilityGroupRef.getRequested());

        try {
            RequestBuilder availabilityRequestBuilder = new RequestBuilder();
            // The cast holds because the controller creates tasks only for Flight services. Any
            // other type would be caught below as a failure.
            OTAAirLowFareSearchRQ otaAirLowFareSearchRQ = 
                availabilityRequestBuilder.createOTAAirLowFareSearchRQ((Flight) serviceAvailabilityGroup.getRequested(), credentialInfo);

            OTAAirLowFareSearchRS otaAirLowFareSearchRS = mango.findMangoAvailability(otaAirLowFareSearchRQ);

            ResponseBuilder availabilityResponseBuilder = new ResponseBuilder();
            quoteResponse = 
                availabilityResponseBuilder.createQuoteResponseFromMangoResponse(serviceAvailabilityGroup, otaAirLowFareSearchRS, credentialInfo, iataCountryCodes);

        } catch (Exception exception) {

            logger.log(Level.SEVERE, "There was a problem getting Mango quotes", exception);

            SupplierException supplierException = new SupplierException();

            supplierException.setSupplier("http://ww5.flymango.com");  

            supplierException.setDetails(exception.getMessage());

            // Failures are returned as data rather than thrown, so the controller's Future.get
            // yields a response. The empty group is added so the response still carries an
            // availability entry for this service.
            quoteResponse.getSupplierException().add(supplierException);
            quoteResponse.getAvailability().add(serviceAvailabilityGroup);

        }

        return quoteResponse; 

    }

    private ServiceAvailabilityGroup serviceAvailabilityGroupRef;
    private Mango mango;
    private CredentialInfo credentialInfo;
    private Map<String, String> iataCountryCodes;

    private static final Logger logger = Logger.getLogger(ProvideQuoteTask.class.getName());

}
