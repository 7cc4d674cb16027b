package com.dortanex.supplier.adapter.mango.availability;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.SupplierException;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteResponse;
import com.dortanex.transit._2008a.suppliers.credentials.FindAllLoginCredentialsRequest;
import com.dortanex.transit._2008a.suppliers.credentials.FindAllLoginCredentialsResponse;
import com.dortanex.transit._2008a.supplierssoap.ConflictingInformation;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;
import com.dortanex.transit._2008a.supplierssoap.MalformedAvailabilityRequest;
import com.dortanex.transit._2008a.supplierssoap.SupplierPolicyViolated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves availability requests by running one task per supported service and login credential on
 * the executor. The task results are merged into a single quote response.
 */
public class AvailabilityController {

    /**
     * Implement the availability ("quote") request for the mango adapter.
     * This method receives a generic request to the 
     * mango adapter and returns a response containing the list of (flight)
     * services available or a list of exceptions/errors indicating 
     * why the availability request could not be processed.  
     * 
     * @param mangoQuoteRequest
     *                      A MangoQuoteRequest wrapper containing the provide quote request specific details
     * @return
     *                      The SupplierQuoteResponse wrapping the QuoteResponse for a Mango service.
     * @throws InsufficientInformation
     * @throws MalformedAvailabilityRequest
     * @throws ConflictingInformation 
     * @throws SupplierPolicyViolated
     * @throws RuntimeException 
     *                      This exception is thrown if the underlying configuration of
     *                      the service is not available (i.e. services required to make the request such as
     *                      the login credentials manager or mango supplier). Error details are provided in the 
     *                      exception message.     
     */
    public SupplierQuoteResponse provideQuote(final MangoQuoteRequest mangoQuoteRequest)
                            throws ConflictingInformation, 
                                    InsufficientInformation, 
                                    MalformedAvailabilityRequest, 
                                    SupplierPolicyViolated {

        logger.log(Level.FINE, "Processing Mango provide quote");

        QuoteResponse quoteResponse = new QuoteResponse();

        // Runs outside the try block, so its checked faults and the RuntimeExceptions for missing
        // collaborators reach the caller. They are not turned into a SupplierException in the
        // response.
        checkPreConditions(mangoQuoteRequest);

        try {

            // one availability group per required service in the request
            List <ServiceAvailabilityGroup> serviceAvailabilityGroups = 
                    createServiceAvailabilityGroups(mangoQuoteRequest.getSupplierQuoteRequest());

            // the availability groups are returned with the same order as required in the request.
            quoteResponse.getAvailability().addAll(serviceAvailabilityGroups);

            // Credentials are looked up lazily and at most once per request. They are never
            // fetched when no service is supported, and one lookup is shared by all supported
            // services otherwise.
            FindAllLoginCredentialsResponse findAllLoginCredentialsResponse = null;

            // The task count is supported services times credentials: two economy flights and
            // three credentials give six tasks. An empty credential list gives none, and the
            // groups then come back with no availability.
            List <ProvideQuoteTask> tasks = new ArrayList<ProvideQuoteTask>();

            // for the supported service availability groups: obtain the list of credentials and call mango for each

            for (ServiceAvailabilityGroup serviceAvailabilityGroup : serviceAvailabilityGroups) {

                if (checkIfAdapterSupportsService(serviceAvailabilityGroup.getRequested())) {

                    logger.log(Level.FINE, "Found a supported service");

                    // get all login credentials for service provider and particular travel company (if any)
                    if (findAllLoginCredentialsResponse == null) 
                        findAllLoginCredentialsResponse = findAllLoginCredentials(mangoQuoteRequest);

                    // create mango tasks - note that the airport country codes map is re-used in the tasks
                    for (CredentialInfo credentialInfo : findAllLoginCredentialsResponse.getLoginCredentials()) 
                        tasks.add(new ProvideQuoteTask(serviceAvailabilityGroup, 
                                mangoQuoteRequest.getMango(), credentialInfo,
                                mangoQuoteRequest.getIataCountryCodes()));

                }
            }

            logger.log(Level.FINE, "Waiting for concurrent quote request tasks.  Number of tasks: " + tasks.size());

            // invokeAll blocks until every task finishes or the single timeout for the whole batch
            // elapses. It cancels the unfinished tasks and returns the futures in task order. With
            // no tasks it returns an empty list at once.
            List<Future<QuoteResponse>> taskHandles = 
                mangoQuoteRequest.getExecutorService().invokeAll(tasks, 
                    mangoQuoteRequest.getAvailabilityTimeout(), TimeUnit.MILLISECONDS);

            // Aggregate the task results into the initially
            // bootstrapped quote response
            for(Future<QuoteResponse> taskHandle : taskHandles) {
                // A cancelled task contributes nothing; its group keeps whatever the other tasks
                // added.
                if (taskHandle.isCancelled()) {
                    logger.log(Level.SEVERE, "A request to Mango has timed out");
                } else {

                    // Groups are matched by reference identity. Each task's response carries the
                    // same Service object as the group it came from, so results for several
                    // credentials of one service all land in that one group.
                    for (ServiceAvailabilityGroup serviceAvailabilityGroup : serviceAvailabilityGroups) 
                        if (serviceAvailabilityGroup.getRequested() == taskHandle.get().getAvailability().get(0).getRequested())  
                            serviceAvailabilityGroup.getAvailable().addAll(taskHandle.get().getAvailability().get(0).getAvailable());
                    quoteResponse.getQuote().addAll(taskHandle.get().getQuote());
                    quoteResponse.getSupplierException().addAll(taskHandle.get().getSupplierException());
                }
            }

        } catch (Exception e) {

            // Any failure after the groups were added, including interruption while waiting, is
            // reported as a SupplierException in the response. Groups and results merged before
            // the failure stay in it.
            logger.log(Level.SEVERE, "A request to get Mango availability has failed", e);

            SupplierException supplierException = new SupplierException();

            supplierException.setSupplier("http://ww5.flymango.com");

            supplierException.setDetails(e.getMessage());

            quoteResponse.getSupplierException().add(supplierException);

        }

        SupplierQuoteResponse supplierQuoteResponse = new SupplierQuoteResponse();

        supplierQuoteResponse.setQuoteResponse(quoteResponse);

        return supplierQuoteResponse; 

    }

    /**
     * Returns true if the flight traveller/client requirements can be met by this adapter
     * @param service
     * @return
     */
    public boolean checkIfAdapterSupportsService(Service service) {

        // Only Flight services are supported; any other service type gets no tasks.
        if (service instanceof Flight) {
            Flight flight = (Flight) service;
            // only economy class (or no stated class) is supported
            for (SeatConfiguration seatConfiguration : flight.getSeat()) {
                // A flight is rejected if any seat configuration names a class other than economy.
                // A flight with no seat configurations, or with no industry class stated, is
                // accepted. Each seat configuration is expected to carry a class object.
                if(seatConfiguration.getClazz().getIndustryClass() != null &&
                        !seatConfiguration.getClazz().getIndustryClass().equals(IndustrySeatClass.ECONOMY))
                    return false;
            }
            return true;
        }

        return false;

    }

    /**
     * Create a list of service availability groups for the required service list in the parameter.
     * 
     * @param supplierQuoteRequest
     * @return 
     *                  The list of initialized service availability groups
     */
    public List<ServiceAvailabilityGroup> createServiceAvailabilityGroups(SupplierQuoteRequest supplierQuoteRequest) {

        List<ServiceAvailabilityGroup> serviceAvailabilityGroups = new ArrayList<ServiceAvailabilityGroup>();

        // Relies on checkPreConditions having ensured that travel and required are non-null.
        for (Service service : supplierQuoteRequest.getQuoteRequest().getTravel().getRequired().getService()) {
            ServiceAvailabilityGroup serviceAvailabilityGroup = new ServiceAvailabilityGroup();
            serviceAvailabilityGroup.setRequested(service);
            // keep the same order as specified in the request
            serviceAvailabilityGroups.add(serviceAvailabilityGroup);
        }

        return serviceAvailabilityGroups;

    }

    /**
     * Analyze request for provide quote (availability) request to Mango Service 
     * to detect the caller errors coded in the request.
     * throw appropriate Exception if a problem is encountered. 
     * 
     * @param mangoQuoteRequest 
     *                      The specific wrapper for a mango quote request.
     * @throws ConflictingInformation 
     * @throws InsufficientInformation
     *                     Thrown when the request contains no travel requirement.
     * @throws MalformedAvailabilityRequest
     * @throws SupplierPolicyViolated 
     */
    public void checkPreConditions(final MangoQuoteRequest mangoQuoteRequest)
                            throws ConflictingInformation, 
                                    InsufficientInformation, 
                                    MalformedAvailabilityRequest, 
                                    SupplierPolicyViolated {

        logger.log(Level.FINE, "Checking pre-conditions for mango provideQuote");

        // Verify that the parameters are initialized from the caller
        if (mangoQuoteRequest.getCredentialsManager() == null)
            throw new RuntimeException("Required reference to Login Credentials Manager not provided");

        if (mangoQuoteRequest.getMango() == null)
            throw new RuntimeException("Required reference to Mango (third party service) not provided");

        if (mangoQuoteRequest.getExecutorService() == null)
            throw new RuntimeException("Required ExecutorService (for concurrent processing) not provided");

        // Missing collaborators are configuration errors and raise RuntimeException, while missing
        // request parts are caller errors and raise the InsufficientInformation fault. The
        // collaborators are checked first.
        if ((mangoQuoteRequest.getSupplierQuoteRequest() == null) ||
                (mangoQuoteRequest.getSupplierQuoteRequest().getQuoteRequest() == null) ||
                (mangoQuoteRequest.getSupplierQuoteRequest().getQuoteRequest().getTravel() == null) ||
                (mangoQuoteRequest.getSupplierQuoteRequest().getQuoteRequest().getTravel().getRequired() == null)) {

            // The fault bean is sent empty; only the message describes the problem.
            com.dortanex.transit._2008a.suppliers.InsufficientInformation ii = 
                    new com.dortanex.transit._2008a.suppliers.InsufficientInformation();
            throw new InsufficientInformation("Empty request (contains no travel requirement)", ii);
        }

    }

    /**
     * Looks up the Mango login credentials for the company of the quote request.
     * 
     * @param mangoQuoteRequest
     * @return
     *      The credentials manager's response.
     */
    private FindAllLoginCredentialsResponse findAllLoginCredentials(final MangoQuoteRequest mangoQuoteRequest) {

        FindAllLoginCredentialsRequest findAllLoginCredentialsRequest = new FindAllLoginCredentialsRequest();
        findAllLoginCredentialsRequest.setSupplierInfo("http://ww5.flymango.com");
        // The company may be absent from the request and is passed through as it is. The supplier
        // is fixed to the same identifier used for SupplierException.
        findAllLoginCredentialsRequest.setCorporateInfo(
                mangoQuoteRequest.getSupplierQuoteRequest().getQuoteRequest().getCompany());

        return mangoQuoteRequest.getCredentialsManager().findAllLoginCredentials(findAllLoginCredentialsRequest);

    }

    private static final Logger logger = Logger.getLogger(AvailabilityController.class.getName());

}
