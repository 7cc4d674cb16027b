/*
 * Books every instruction of a supplier booking request against mango in parallel. book first
 * validates participants with testBookingPreConditions. It then fetches all quotes named by the
 * instructions in one persistence call built by createRetrieveQuotesRequest, and hands that shared
 * quote list to one ProcessBookingInstructionTask per instruction on the request's executor. It
 * waits for every task and gathers one result per instruction into the response, turning a failed
 * task into a BookingException rather than failing the whole booking.
 */
package com.dortanex.supplier.adapter.mango.booking;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesResponse;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierBookingResponse;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;
import com.dortanex.transit._2008a.supplierssoap.QuoteExpired;
import com.dortanex.transit._2008a.supplierssoap.TermsAndConditionsNotAccepted;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BookingController {

	/**
	 * 
	 * This method takes a booking request, recovers the quote from persistence
	 * and makes the actual booking, calling mango
	 * 
	 * @param request
	 * @return
	 */
	public SupplierBookingResponse book(MangoBookingRequest request) throws InsufficientInformation, QuoteExpired,
			TermsAndConditionsNotAccepted {

		//Test some preliminary preconditions.
		//This will throw InsufficientInformation if these are not met
		testBookingPreConditions(request);
		
		SupplierBookingResponse response = new SupplierBookingResponse();

		try {
			logger.log(Level.FINE, "Retrieving all quotes for booking request");
			// One lookup covers every instruction, so a QuoteNotFound here aborts the whole
			// booking as a RuntimeException instead of producing per-instruction errors.
			RetreiveQuotesResponse retrieveQuotesResponse = request.getPersistence().retrieveQuotes(
					createRetrieveQuotesRequest(request.getSupplierBookingRequest()));
			
			logger.log(Level.FINE, "Setting up parralel booking tasks");
			List<ProcessBookingInstructionTask> tasks = new ArrayList<ProcessBookingInstructionTask>();
			for (BookingInstruction bookingInstruction : request.getSupplierBookingRequest().getBookingInstruction()) {
				tasks.add(new ProcessBookingInstructionTask(bookingInstruction, request.getMango(), 
						request.getCredentialsManager(), retrieveQuotesResponse.getQuote(), request.getIataCountryCodes()));
			}
			
			// invokeAll blocks until every task has finished and returns the futures in task
			// order, so results line up with the order of booking instructions; an interruption
			// while waiting surfaces as a RuntimeException below.
			List<Future<BookingResult>> taskHandles = request.getExecutorService().invokeAll(tasks);
			logger.log(Level.FINE, "Collecting results");
			for (Future<BookingResult> result : taskHandles) {
				try {
					response.getBookingResult().add(result.get());
				} catch (Exception e) {
					// A future whose get fails still contributes exactly one entry, so the
					// response keeps one result per instruction, with the exception's toString as
					// the description.
					BookingException bex = new BookingException();					
					bex.setDescription(e.toString());
					response.getBookingResult().add(bex);
				}
				
			}
			
			return response;
		} catch (QuoteNotFound e) {
			throw new RuntimeException("One or more quotes have gone missing: " + e.getMessage(), e);
		} catch (InterruptedException e) {
			throw new RuntimeException("Booking process interrupted by shutdown or forceful termination", e);
		}
	}
	
	public RetreiveQuotesRequest createRetrieveQuotesRequest(SupplierBookingRequest supplierBookingRequest) {
		RetreiveQuotesRequest rqr = new RetreiveQuotesRequest();
		// Ids are added in instruction order with duplicates kept; a request with no instructions
		// gives an empty id list.
		for (BookingInstruction bi : supplierBookingRequest.getBookingInstruction()) {
			rqr.getId().add(bi.getQuote());
		}
		return rqr;
	}
	
	/**
	 * These checks throw only InsufficientInformation: every participant must be a Person and must
	 * carry a birth date.
	 */
	public void testBookingPreConditions(MangoBookingRequest request) 
			throws InsufficientInformation, QuoteExpired, TermsAndConditionsNotAccepted{
		//go through bookingInstructions and test each one.  Currently only checks for a birth date
		for (BookingInstruction bookingInstruction : request.getSupplierBookingRequest().getBookingInstruction()) {
			// Checking stops at the first bad participant; an instruction with no services or no
			// participants passes.
			for (Service service : bookingInstruction.getServiceInformation()) {
				for (Entity entity : service.getParticipant()) {
					if(entity instanceof Person) {
						if(((Person)entity).getBirthDate() == null)
							throw new InsufficientInformation("All service participants must have a birth date specified", new com.dortanex.transit._2008a.suppliers.InsufficientInformation());
					} else {
						throw new InsufficientInformation("Service participant was not a person", new com.dortanex.transit._2008a.suppliers.InsufficientInformation());
					}
				}
			}
		}
	}
	
	//The Logger for this class
	private static final Logger logger = Logger.getLogger(BookingController.class.getName());
	
}
