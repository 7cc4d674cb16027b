package com.dortanex.supplier.adapter.mango.cancellation;

import com.flymango.soap.Mango;
import com.dortanex.supplier.adapter.mango.cancellation.util.RequestBuilder;
import com.dortanex.supplier.adapter.mango.cancellation.util.ResponseBuilder;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForBookingResponse;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingDoesNotExist;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;

/**
 * This task implements processing of a single cancellation instruction
 */
public class ProcessCancellationInstructionTask implements Callable<CancellationResult> {
	private static final Logger logger = Logger.getLogger(ProcessCancellationInstructionTask.class.getName());
	private CancellationInstruction cancellationInstruction;
	private Mango mango;
	private BookingCredentialManager bookingCredentialsManager;
	private String quote;
	private List<Service> services;
	private String resId;
	private Person traveller;

	/**
	 * Creates a new ProcessCancellationInstructionTask
	 * 
	 * @param cancellationInstruction
	 *            The cancellation instruction to be processed
	 * @param bookingCredentialsManager
	 *            The booking credentials manager
	 * @param mango
	 *            The supplier to communicate with
	 */
	public ProcessCancellationInstructionTask(CancellationInstruction cancellationInstruction, BookingCredentialManager bookingCredentialsManager,
			Mango mango, String resId, List<Service> services, String quote, Person traveller) {
		this.cancellationInstruction = cancellationInstruction;
		this.bookingCredentialsManager = bookingCredentialsManager;
		this.mango = mango;
		this.resId = resId;
		this.services = services;
		this.quote = quote;
		this.traveller = traveller;
	}

	
	/**
	 * Calls the task to manage the cancellation instruction
	 */
	@Override
	public CancellationResult call() throws Exception {
		// Every Exception is turned into a CancellationException for this booking, so callers
		// receive a result rather than a failure. Errors still propagate.
		try {
			logger.log(Level.FINER, "Processing cancellation instruction");

			// Find the Mango login credential via the booking credential
			// manager
			CredentialInfo credentialInfo = findLoginCredentialFromBooking(this.cancellationInstruction.getBooking()).getCredential();

			
			//Creates the cancel request using the builder
			RequestBuilder requestBuilder = new RequestBuilder();
			OTAAirBookModifyRQ request = requestBuilder.createCancelRequest(resId, credentialInfo, services, quote, traveller);
			// The cancel request is sent through this call and its return value is not read. Only
			// a thrown exception marks the cancellation as failed.
			mango.makeMangoPayment(request);
			
			//Creates the response using the builder
			return ResponseBuilder.buildCancellationConfirmation(cancellationInstruction, resId);

		} catch (Exception e) {
			logger.log(Level.WARNING, "Mango cancellation process unsuccessful", e);
			CancellationException cex = new CancellationException();
			cex.setBooking(cancellationInstruction.getBooking());
			// Example: "BookingDoesNotExist: " followed by the message. A null message appears as
			// "null".
			cex.setDescription(e.getClass().getSimpleName() + ": " + e.getMessage());
			return cex;
		}
	}

	/**
	 * Finds the login credential information for a booking
	 * 
	 * @param booking
	 *            The booking for which to find the login
	 *            credential information
	 * @return The booking credential manager's response holding the login
	 *         credential information
	 * @throws BookingDoesNotExist
	 *             If there is no booking confirmation for the booking to be
	 *             cancelled
	 */
	private FindLoginCredentialForBookingResponse findLoginCredentialFromBooking(String booking) throws BookingDoesNotExist {

		FindLoginCredentialForBookingRequest findLoginCredentialForBookingRequest = new FindLoginCredentialForBookingRequest();
		findLoginCredentialForBookingRequest.setBooking(booking);

		// BookingDoesNotExist is not caught here and reaches call().
		return bookingCredentialsManager.findCredentialForBooking(findLoginCredentialForBookingRequest);
	}

}
