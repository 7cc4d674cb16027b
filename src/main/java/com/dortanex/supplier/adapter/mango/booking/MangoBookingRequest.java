package com.dortanex.supplier.adapter.mango.booking;

import com.flymango.soap.Mango;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Bundles the booking request with the services needed to carry it out. No field is validated, so
 * a null shows up only when BookingController.book uses it.
 */
public class MangoBookingRequest {

	/**
	 * Leaves every field null, so all setters must be called before the request is passed to
	 * BookingController.book.
	 */
	public MangoBookingRequest() {
	}
	
	/**
	 * 
	 * @param supplierBookingRequest
	 * @param mango
	 * @param credentialsManager
	 * @param persistence
	 * @param executorService
	 * @param iataCountryCodes
	 */
	public MangoBookingRequest(SupplierBookingRequest supplierBookingRequest,
							   Mango mango, 
							   CredentialsManager credentialsManager,
							   Persistence persistence, 
							   ExecutorService executorService,
							   Map<String, String> iataCountryCodes) {
		// Goes through the setters, so both constructors store their fields the same way.
		setSupplierBookingRequest(supplierBookingRequest);
		setMango(mango);
		setCredentialsManager(credentialsManager);
		setPersistence(persistence);
		// book submits its tasks to this executor with invokeAll, so it must still accept work
		// when a booking runs.
		setExecutorService(executorService);
		setIataCountryCodes(iataCountryCodes);
	}

	/**
	 * @return the supplierBookingRequest
	 */
	public SupplierBookingRequest getSupplierBookingRequest() {
		return supplierBookingRequest;
	}

	/**
	 * @param supplierBookingRequest the supplierBookingRequest to set
	 */
	public void setSupplierBookingRequest(SupplierBookingRequest supplierBookingRequest) {
		this.supplierBookingRequest = supplierBookingRequest;
	}

	/**
	 * @return the mango
	 */
	public Mango getMango() {
		return mango;
	}

	/**
	 * @param mango the mango to set
	 */
	public void setMango(Mango mango) {
		this.mango = mango;
	}

	/**
	 * @return the persistence
	 */
	public Persistence getPersistence() {
		return persistence;
	}

	/**
	 * @param persistence the persistence to set
	 */
	public void setPersistence(Persistence persistence) {
		this.persistence = persistence;
	}

	/**
	 * @return the executorService
	 */
	public ExecutorService getExecutorService() {
		return executorService;
	}

	/**
	 * @param executorService the executorService to set
	 */
	public void setExecutorService(ExecutorService executorService) {
		this.executorService = executorService;
	}

	/**
	 * @return the credentialsManager
	 */
	public CredentialsManager getCredentialsManager() {
		return credentialsManager;
	}

	/**
	 * @param credentialsManager the credentialsManager to set
	 */
	public void setCredentialsManager(CredentialsManager credentialsManager) {
		this.credentialsManager = credentialsManager;
	}

	public Map<String, String> getIataCountryCodes() {
		return iataCountryCodes;
	}

	public void setIataCountryCodes(Map<String, String> iataCountryCodes) {
		this.iataCountryCodes = iataCountryCodes;
	}

	/* *********************************************************************************
	 *   Attributes
	 * *********************************************************************************/
	//The supplier booking request object
	private SupplierBookingRequest supplierBookingRequest;

	//Mango instance passed in when booking request is created
	private Mango mango;
	
	//persistence instance used to recover quotes
	private Persistence persistence;
	
	//Credentials manager
	private CredentialsManager credentialsManager; 

	//the executor service which we'll use to process booking instructions in parralel
	private ExecutorService executorService;

	/**
	 * The same map reference reaches every booking task, and those tasks may read it at the same
	 * time.
	 */
	private Map<String, String> iataCountryCodes;
}
