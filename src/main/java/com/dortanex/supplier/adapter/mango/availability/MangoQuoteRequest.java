package com.dortanex.supplier.adapter.mango.availability;

import com.flymango.soap.Mango;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Per-call bundle of the generic quote request and the collaborators the availability controller
 * needs. A new one is created for each provideQuote call.
 */
public class MangoQuoteRequest {

    /**
     * Leaves every collaborator null, so checkPreConditions rejects the request until the setters
     * have been called.
     */
    public MangoQuoteRequest() {
    }

    public MangoQuoteRequest(SupplierQuoteRequest supplierQuoteRequest,
            final Mango mango, CredentialsManager credentialsManager,
            final ExecutorService executorService, final Map<String, String> iataCountryCodes) {

        this.setSupplierQuoteRequest(supplierQuoteRequest);
        this.setMango(mango);
        this.setCredentialsManager(credentialsManager);
        this.setExecutorService(executorService);
        this.setIataCountryCodes(iataCountryCodes);
    }

    public SupplierQuoteRequest getSupplierQuoteRequest() {
        return supplierQuoteRequest;
    }

    public void setSupplierQuoteRequest(SupplierQuoteRequest supplierQuoteRequest) {
        this.supplierQuoteRequest = supplierQuoteRequest;
    }

    /**
     * The Mango service is provided by the service facade 
     * to the adapter and is used here to make quote requests 
     * (i.e. the adapter delegates to the supplier).
     * 
     * @return The mango service.
     */
    public Mango getMango() {
        return mango;
    }

    /**
     * 
     * @param mango 
     *                  The Mango service injected into the 
     *                  service facade.
     */
    public void setMango(Mango mango) {
        this.mango = mango;
    }

    /**
     * The credential manager is provided by the service facade 
     * to the adapter and is used here to obtain a list of 
     * Mango service supplier credentials for the company 
     * of the quote request.
     * 
     * @return The Credentials Manager Web Service Implementation.
     */
    public CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    public void setCredentialsManager(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    /**
     * The Executor Service is provided by the service facade 
     * to the adapter and is used here to issue parallel requests to the supplier,
     * one per supported service and login credential, whose responses are collated.
     * 
     * @return the ExecutorService provided by the
     *              Service Implementation.
     */
    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * One budget for the whole batch of tasks, not per task. The default 30*1000 gives 30000 ms
     * for all Mango calls of a request together, after which unfinished tasks are cancelled.
     */
    public long getAvailabilityTimeout() {
        return availabilityTimeout;
    }

    public void setAvailabilityTimeout(long availabilityTimeout) {
        this.availabilityTimeout = availabilityTimeout;
    }

    public Map<String, String> getIataCountryCodes() {
        return iataCountryCodes;
    }

    /**
     * Stored as given, so every ProvideQuoteTask built from this request receives this same map
     * instance.
     */
    public void setIataCountryCodes(Map<String, String> iataCountryCodes) {
        this.iataCountryCodes = iataCountryCodes;
    }

    private SupplierQuoteRequest supplierQuoteRequest;
    private Mango mango;
    private CredentialsManager credentialsManager;
    private ExecutorService executorService;
    /**
     * Maximum time in milliseconds to wait for all quote tasks. 
     * Tasks not completed by this time are cancelled.
     */
    private long availabilityTimeout = 30*1000;
    private Map<String, String> iataCountryCodes;

}
