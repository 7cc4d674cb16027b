/*
 * Turns a supplier OTAAirBookRS into either a Receipt or a PaymentException for the given invoice.
 * Success requires at least one SuccessType in the mixed success/warning/reservation list and no
 * Errors element. On success a second pass over the same list builds one Flight per returned
 * AirReservationType, with a participant confirmation for each traveler. On failure the supplier
 * errors are joined into the exception description and the failure is logged.
 */
package com.dortanex.supplier.adapter.mango.payment.util;

import com.dortanex.transit._2008a.ParticipantConfirmation;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.settlement.PaymentException;
import com.dortanex.transit._2008a.settlement.PaymentResult;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.uri.utilities.ReceiptNumberGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.SuccessType;

/**
 * The purpose of the class is to build response objects for a Mango API payment response
 */
public class ResponseBuilder {

	/**
	 * This method will parse the Mango response object into a TransIT object
	 * 
	 * @param mangoResponse
	 * @param invoice
	 * @return PaymentResult can only be a {@link Receipt} or {@link PaymentException}
	 */
	public static PaymentResult buildBookingResults(OTAAirBookRS mangoResponse, Invoice invoice) {

		// A missing response or result list is thrown as an exception, not returned as a
		// PaymentException.
		if (mangoResponse == null || mangoResponse.getSuccessAndWarningsAndAirReservation() == null) {
			throw new NullPointerException("No response was returned from supplier (no results to process)");
		}

		boolean success = false;

		// The whole list is scanned; warnings and reservations do not affect the success flag.
		for (Object obj : mangoResponse.getSuccessAndWarningsAndAirReservation()) {
			if (obj instanceof SuccessType) {
				success = true;
			}
		}

		// Both checks are needed. An Errors element present alongside a SuccessType still leads to
		// a PaymentException.
		if (mangoResponse.getErrors() == null && success) {
			logger.log(Level.FINE, "Did not indicate any errors, constructing Receipt");
			Receipt receipt = new Receipt();
			// The receipt number is derived from the invoice URI, and the amount is the invoice
			// total rather than any amount in the response.
			receipt.setReceiptNumber(ReceiptNumberGenerator.generateReceiptNumber(invoice.getUri()));
			receipt.setInvoice(invoice.getUri());
			receipt.setAmount(invoice.getTotal().getCost());
			// A random UUID suffix gives each receipt a distinct URI on every call.
			receipt.setUri("http://ww5.flymango.com/receipt/" + UUID.randomUUID());
			receipt.getConfirmedService().addAll(generateServicesWithConfirmations(mangoResponse, invoice));
			return receipt;
		} else {
			PaymentException pex = new PaymentException();
			pex.setInvoice(invoice.getUri());
			pex.setUri("http://ww5.flymango.com/payment/exception/" + UUID.randomUUID());

			String errorMessage = "";
			// An Errors element with an empty error list falls through to the "no details"
			// description.
			if (mangoResponse.getErrors() != null && mangoResponse.getErrors().getError().size() > 0) {
				try {
					for (ErrorType msg : mangoResponse.getErrors().getError()) {
						// Each error adds its value and then, if present, its short text, each
						// ending in ". ". One error with value A and short text B, then one with
						// value C only, gives "A. B. C. ".
						errorMessage += msg.getValue() + ". ";
						if (msg.getShortText() != null) {
							errorMessage += msg.getShortText() + ". ";
						}
					}
					pex.setDescription("Payment failed: " + errorMessage);
				} catch (Exception e) {
					// If reading an error fails, a generic description replaces the detail. Any
					// text built before the failure is still logged below.
					pex.setDescription("Payment failed with Mango");
				}
			} else {
				pex
						.setDescription("Payment failed and no details were provided by the supplier, please contact technical support.");
			}
			// Both failure branches log at SEVERE; when there were no errors the logged message
			// part is empty.
			logger.log(Level.SEVERE, "Payment failed for invoice " + invoice.getUri() + ", payment exception is: "
					+ errorMessage);
			return pex;
		}
	}

	private static Collection<Service> generateServicesWithConfirmations(OTAAirBookRS mangoResponse,
			Invoice invoice) {
		Collection<Service> services = new ArrayList<Service>();

		// Only AirReservationType entries produce services; a successful response without a
		// reservation gives a receipt with no confirmed services.
		for (Object responseObject : mangoResponse.getSuccessAndWarningsAndAirReservation()) {
			if (responseObject instanceof AirReservationType) {
				AirReservationType airReservation = (AirReservationType) responseObject;

				Flight flight = new Flight();

				for (AirTravelerType traveller : airReservation.getTravelerInfo().getAirTraveler()) {
					ParticipantConfirmation pc = new ParticipantConfirmation();
					Person participant = new Person();
					PersonName name = new PersonName();
					// Only the first given name is used; an empty given-name list makes get(0)
					// throw.
					name.setFirstName(traveller.getPersonName().getGivenName().get(0));
					name.setSurName(traveller.getPersonName().getSurname());
					participant.setName(name);

					pc.setParticipant(participant);
					// Every traveler in a reservation gets that reservation's booking reference as
					// their confirmation number.
					pc.setConfirmationNumber(airReservation.getBookingReferenceID());
					flight.getParticipantConfirmation().add(pc);
				}
				services.add(flight);
			}
		}

		return services;
	}

	private static final Logger logger = Logger.getLogger(ResponseBuilder.class.getName());

}
