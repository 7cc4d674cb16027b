/*
 * Books a single booking instruction with mango and returns a BookingResult for it, whether the
 * booking succeeds or any Exception occurs. call finds the instruction's quote in the list shared
 * by all tasks and rejects it if the expiry calculator reports it expired. It looks up the login
 * credential named by the quote's rate source and sends the OTA request built from the instruction
 * to mango. A response without a success element becomes an exception, a successful one is mapped
 * back by ResponseBuilder, and any exception along the way is logged and turned into a
 * BookingException for that instruction.
 */
package com.dortanex.supplier.adapter.mango.booking;

import com.flymango.soap.Mango;
import com.dortanex.supplier.adapter.mango.booking.util.RequestBuilder;
import com.dortanex.supplier.adapter.mango.booking.util.ResponseBuilder;
import com.dortanex.supplier.adapter.mango.utilities.ExceptionUtility;
import com.dortanex.transIT.tools.quote.QuoteExpiryCalculator;
import com.dortanex.transIT.tools.quote.QuoteExpiryCalculatorFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.booking.servicesoap.QuoteHasExpired;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.credentials.FindLoginCredentialUsingIDRequest;
import com.dortanex.transit._2008a.suppliers.credentials.FindLoginCredentialUsingIDResponse;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.SuccessType;

public class ProcessBookingInstructionTask implements Callable<BookingResult> {

	/* *********************************************************************************
	 *   Constructor and Initialisation
	 * *********************************************************************************/
	public ProcessBookingInstructionTask(BookingInstruction bookingInstruction, 
										 Mango mango, 
										 CredentialsManager credentialsManager, 
										 List<Quote> quotes,
										 Map<String, String> iataCountryCodes) {
		// The quotes list is the one passed to every task of the same booking; this class only
		// reads it.
		this.quotes = quotes;
		this.bookingInstruction = bookingInstruction;
		this.mango = mango;
		this.credentialsManager = credentialsManager;
		this.iataCountryCodes = iataCountryCodes;
	}

	@Override
	public BookingResult call() throws Exception {		
		try {
			logger.log(Level.FINE, "Processing booking instruction for quote " + bookingInstruction.getQuote());
			
			Quote quote = getQuote(bookingInstruction.getQuote());
			
			// An expired quote is thrown here so the catch below reports it as this instruction's
			// BookingException, and mango is never called for it.
			if (quoteExpiryCalculator.checkIfQuoteExpired(quote)) {
				String msg = "Quote " + quote.getUri() + " has expired on " + quote.getExpiry().toXMLFormat();
				throw new QuoteHasExpired(msg, new com.dortanex.transit._2008a.booking.service.QuoteHasExpired());
			}
			
			//find credential
			logger.log(Level.FINE, "Finding login credential");
			// The credential is found by the URI stored on the quote's rate source, so the login
			// used depends on the quote rather than on the instruction.
			FindLoginCredentialUsingIDResponse findLoginCredentialUsingIDResponse = findLoginCredentialUsingID(quote);
			CredentialInfo credentialInfo = findLoginCredentialUsingIDResponse.getCredentialInfo();
			
			
			logger.log(Level.FINE, "Transforming to OTA and calling mango");
			//transform to OTA and call mango
			RequestBuilder requestBuilder = new RequestBuilder();
			OTAAirBookRS mangoResponse = mango.makeMangoBooking(
					requestBuilder.buildBookingRequest(bookingInstruction, credentialInfo));
		
			// Failure is judged only by the absence of a SuccessType; the errors list is turned
			// into an exception and reported through the catch below.
			if (isBookingFailure(mangoResponse)) {
				throw ExceptionUtility.createException(mangoResponse.getErrors());
			}
			
			logger.log(Level.FINE, "Transforming mango repsone back to transIT");
			//if it was a success, creat a proper BookingResult = transform back again
			ResponseBuilder responseBuilder = new ResponseBuilder();
			return responseBuilder.buildBookingResults(mangoResponse, quote, bookingInstruction, iataCountryCodes);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "An error occurred booking mango.  Travel arranger is " + 
					bookingInstruction.getTravelArranger() + 
					". Quote is " + bookingInstruction.getQuote(), e);
			BookingException bex = new BookingException();
			// A random UUID suffix gives each booking exception a distinct URI, even when the same
			// quote fails more than once.
			bex.setUri("http://ww5.flymango.com/booking/exception/" + UUID.randomUUID());
			bex.getBookedQuote().add(bookingInstruction.getQuote());
			// For example, a missing quote q1 gives the description "QuoteNotFound: Quote not
			// found: q1".
			bex.setDescription(e.getClass().getSimpleName() + ": " + e.getMessage());
			bex.setTravelArranger(bookingInstruction.getTravelArranger());
			return bex;
		}
	}

	private FindLoginCredentialUsingIDResponse findLoginCredentialUsingID(Quote quote) {
		FindLoginCredentialUsingIDRequest findLoginCredentialUsingIDRequest = new FindLoginCredentialUsingIDRequest();
		findLoginCredentialUsingIDRequest.setUri(quote.getRateSource().getCredential());
		return credentialsManager.findLoginCredentialUsingID(findLoginCredentialUsingIDRequest);
	}

	/**
	 * Linear search that returns the first quote whose URI equals quoteUri; with no match it
	 * throws QuoteNotFound, which call converts into a BookingException.
	 */
	public Quote getQuote(String quoteUri) throws QuoteNotFound {
		logger.log(Level.FINE, "Performing local lookup for quote: " + quoteUri);
		for (Quote q : quotes) {
			if (quoteUri.equals(q.getUri())) {
				return q;
			}
		}
		throw new QuoteNotFound("Quote not found: " + quoteUri, new com.dortanex.transit._2008a.persistence.QuoteNotFound());
	}

	/**
	 * Returns false as soon as any element is a SuccessType, so warnings alongside a success still
	 * count as success, while an empty list counts as failure.
	 */
	public boolean isBookingFailure(OTAAirBookRS mangoResponse) {
		//If we end up finding a SuccessType, then that's a success and we drop out.  otherwise we fall through
		//to the end and report a failure.
		for (Object response : mangoResponse.getSuccessAndWarningsAndAirReservation()) {
			if (response instanceof SuccessType) {
				return false;
			}
		}
		return true;
	}

	/* *********************************************************************************
	 *   Attributes
	 * *********************************************************************************/
	//The list of quotes available
	private List<Quote> quotes;

	//The booking instruction
	private BookingInstruction bookingInstruction;

	//Mango
	private Mango mango;

	private CredentialsManager credentialsManager;

	//The Logger for this class
	private static final Logger logger =  Logger.getLogger(ProcessBookingInstructionTask.class.getName());
	
	/**
	 * Obtained from the factory's shared instance when each task is constructed.
	 */
	private QuoteExpiryCalculator quoteExpiryCalculator = QuoteExpiryCalculatorFactory.getInstance().getQuoteExpiryCalculator();
	
	private Map<String, String> iataCountryCodes;
	
}
