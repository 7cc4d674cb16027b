package com.dortanex.supplier.adapter.mango.cancellation;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationResponse;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cancels the bookings named in a request. It first fetches each booking's confirmation, then runs
 * one task per instruction on the supplied executor and gathers one result per task.
 */
public class MangoCancellationController {
	private static final Logger logger = Logger.getLogger(MangoCancellationController.class.getName());
	

	/**
	 * Performs the cancellation of a set of bookings
	 * 
	 * @param request
	 *            The cancellation request together with the persistence
	 *            server, supplier, credential manager and executor service
	 * @return The response to the cancellation request
	 */
	public SupplierCancellationResponse cancel(MangoCancelRequest request) {
		SupplierCancellationResponse response = new SupplierCancellationResponse();

		try {

			// Retrieve the booking information corresponding to the
			// cancellation instructions
			logger.log(Level.FINER, "Retrieving all booking information for cancellation request");
			List<CancellationInstruction> cancellationInstructions = request.getSupplierCancellationRequest().getCancellationInstruction();
			// If any booking is missing, BookingConfirmationNotFound ends the whole request before
			// any task is created. The response then holds a single exception for that booking.
			Map<String, BookingConfirmation> bookingConfirmations = retrieveBookingConfirmations(cancellationInstructions, request.getPersistence());

			// Generate the parallel cancellation tasks
			logger.log(Level.FINER, "Setting up parralel cancellation tasks");
			List<ProcessCancellationInstructionTask> tasks = new ArrayList<ProcessCancellationInstructionTask>();
			for (CancellationInstruction cancellationInstruction : cancellationInstructions) {

				// The map was built from these same instructions, so it has an entry for every
				// booking URI. Instructions for the same booking share one confirmation object.
				BookingConfirmation bookingConfirmation = bookingConfirmations.get(cancellationInstruction.getBooking());

				// Use the person named on the first flight in the booking as
				// the traveller
				Person traveller = null;
				// Only the first service and its first participant are checked. If there is none, or
				// they are not a Flight and a Person, the task receives a null traveller.
				if (bookingConfirmation.getService() != null && !bookingConfirmation.getService().isEmpty() && bookingConfirmation.getService().get(0) != null
						&& bookingConfirmation.getService().get(0) instanceof Flight) {

					Flight flight = (Flight) bookingConfirmation.getService().get(0);
					if (flight.getParticipant() != null && flight.getParticipant().get(0) != null
							&& flight.getParticipant().get(0) instanceof Person) {

						traveller = (Person) flight.getParticipant().get(0);
					}
				}

				// The confirmation's supplier reference becomes the task's reservation ID, and
				// only the first booked quote is passed.
				tasks.add(new ProcessCancellationInstructionTask(cancellationInstruction, request.getBookingCredentialManager(),
						request.getMango(), bookingConfirmation.getSupplierReference(), bookingConfirmation.getService(), bookingConfirmation
								.getBookedQuote().get(0), traveller));
			}

			logger.log(Level.FINER, "Waiting for cancellation to complete");
			// Execute cancellation tasks in parallel and wait for them to
			// complete
			List<Future<CancellationResult>> taskHandles = request.getExecutorService().invokeAll(tasks);

			// Collect the results
			logger.log(Level.FINER, "Collecting results");
			for (Future<CancellationResult> result : taskHandles) {

				try {
					// Tasks turn their own Exceptions into results, so get() fails here only on an
					// Error or a cancelled future. The fallback result carries no booking, and
					// this CancellationException is the booking-result type, not
					// java.util.concurrent's.
					response.getResult().add(result.get());
				} catch (Exception e) {

					CancellationException cex = new CancellationException();
					cex.setDescription(e.toString());
					response.getResult().add(cex);
				}
			}

		} catch (InterruptedException e) {
			// An interrupt while waiting on the tasks abandons the whole response and is rethrown
			// unchecked.
			throw new RuntimeException("Cancellation process interrupted by shutdown or forceful termination", e);
		} catch (BookingConfirmationNotFound e) {
			CancellationException cancellationException = new CancellationException();
			cancellationException.setBooking(e.getFaultInfo().getBooking());
			cancellationException.setDescription("The booking that you wish to cancel could not be found");
			response.getResult().add(cancellationException);
		}

		return response;
	}

	/**
	 * Retrieves booking confirmation information for each cancellation
	 * instruction
	 * 
	 * @param cancellationInstructions
	 *            The collection of cancellation instructions
	 * @param persistence
	 *            The persistence server that contains booking confirmation
	 *            information
	 * @return A map from URI to booking confirmation
	 * @throws BookingConfirmationNotFound
	 *             If one or more of the booking confirmations could not be
	 *             found
	 */
	private Map<String, BookingConfirmation> retrieveBookingConfirmations(Collection<CancellationInstruction> cancellationInstructions,
			Persistence persistence) throws BookingConfirmationNotFound {

		// The set removes duplicate bookings, so each confirmation is fetched once. Fetches run
		// one after another, before any cancellation starts.
		Set<String> bookingURIs = new HashSet<String>();
		for (CancellationInstruction cancellationInstruction : cancellationInstructions) {
			bookingURIs.add(cancellationInstruction.getBooking());
		}

		Map<String, BookingConfirmation> bookingConfirmationMap = new HashMap<String, BookingConfirmation>();
		for (String bookingURI : bookingURIs) {

			RetrieveBookingConfirmationRequest bookingConfirmationRequest = new RetrieveBookingConfirmationRequest();
			bookingConfirmationRequest.setBooking(bookingURI);

			logger.log(Level.FINER, "Retrieveing booking from persistence: " + bookingURI);
			RetrieveBookingConfirmationResponse bookingConfirmationResponse = persistence.retrieveBookingConfirmation(bookingConfirmationRequest);
			BookingConfirmation bookingConfirmation = bookingConfirmationResponse.getBookingConfirmation();
			bookingConfirmationMap.put(bookingURI, bookingConfirmation);
		}

		return bookingConfirmationMap;
	}
}
