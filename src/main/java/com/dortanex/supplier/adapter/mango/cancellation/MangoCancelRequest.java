/*
 * Bundles a supplier cancellation request with the services needed to carry it out: the Mango
 * client, persistence server, booking credential manager and executor.
 * MangoCancellationController.cancel reads these through the getters. It uses persistence to load
 * each booking, the executor to run one task per instruction in parallel, and it hands the Mango
 * client and credential manager to every task.
 */
package com.dortanex.supplier.adapter.mango.cancellation;

import com.flymango.soap.Mango;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationRequest;

import java.util.concurrent.ExecutorService;

public class MangoCancelRequest {
	private SupplierCancellationRequest supplierCancellationRequest;
	private Mango mango;
	private BookingCredentialManager bookingCredentialManager;
	/**
	 * The controller calls invokeAll on this executor, which blocks until every task finishes.
	 */
	private ExecutorService executorService;
	private Persistence persistence;

	/**
	 * Leaves every field null, so the setters must fill them before the controller uses this
	 * object.
	 */
	public MangoCancelRequest() {

	}

	/**
	 * Persistence comes third here but is set last; each setter writes its own field, so the order
	 * of these calls does not matter.
	 */
	public MangoCancelRequest(SupplierCancellationRequest supplierCancellationRequest, Mango mango, Persistence persistence,
			BookingCredentialManager bookingCredentialManager, ExecutorService executorService) {
		setSupplierCancellationRequest(supplierCancellationRequest);
		setMango(mango);
		setBookingCredentialManager(bookingCredentialManager);
		setExecutorService(executorService);
		setPersistence(persistence);
	}

	public SupplierCancellationRequest getSupplierCancellationRequest() {
		return supplierCancellationRequest;
	}

	public void setSupplierCancellationRequest(SupplierCancellationRequest supplierCancellationRequest) {
		this.supplierCancellationRequest = supplierCancellationRequest;
	}

	public Mango getMango() {
		return mango;
	}

	public void setMango(Mango mango) {
		this.mango = mango;
	}

	public BookingCredentialManager getBookingCredentialManager() {
		return bookingCredentialManager;
	}

	public void setBookingCredentialManager(BookingCredentialManager bookingCredentialManager) {
		this.bookingCredentialManager = bookingCredentialManager;
	}

	public ExecutorService getExecutorService() {
		return executorService;
	}

	public void setExecutorService(ExecutorService executorService) {
		this.executorService = executorService;
	}

	public Persistence getPersistence() {
		return persistence;
	}

	public void setPersistence(Persistence persistence) {
		this.persistence = persistence;
	}

	
}
