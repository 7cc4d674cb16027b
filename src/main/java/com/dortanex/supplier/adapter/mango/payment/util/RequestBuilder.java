/*
 * Builds the OTA air-book-modify request that carries a card payment, from a POS, an invoice, a
 * card and an incoming reservation. buildOTAAirBookModifyRQ sets fixed language and version values
 * and attaches the POS. It then adds a modify block and a reservation block. The modify block
 * holds one payment detail: the card, mapped through the static card-issuer mapper and the MMyy
 * expiry converter, plus the invoice total. The reservation block reuses the itinerary and
 * traveler info of airReservationIn. Both blocks use the invoice's supplier invoice number as the
 * booking reference.
 */
package com.dortanex.supplier.adapter.mango.payment.util;

import com.dortanex.integration.supplier.utilities.conceptmapping.SupplierConceptMapper;
import com.dortanex.integration.supplier.utilities.conceptmapping.SupplierConceptMapperFactory;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2008a.time.TimePoint;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.POSType;
import org.opentravel.ota._2003._05.PaymentCardType;
import org.opentravel.ota._2003._05.PaymentDetailType;

/**
 * The purpose of this class is to build the request objects for a Mango Payment request.
 */
public class RequestBuilder {

	/**
	 * This method will construct an OTAAirBookModifyRQ object to be used in a payment request
	 * for the Mango Library
	 * 
	 * @param pos
	 * @param invoice
	 * @param card
	 * @param airReservationIn
	 * @return
	 * @throws JAXBException
	 */
	public OTAAirBookModifyRQ buildOTAAirBookModifyRQ(POSType pos, Invoice invoice, Card card,
			AirReservationType airReservationIn) throws JAXBException {

		OTAAirBookModifyRQ request = new OTAAirBookModifyRQ();

		// Fixed values; nothing in the inputs changes the language or the version sent.
		request.setPrimaryLangID("en-us");
		request.setVersion(new BigDecimal("1.000"));

		request.setPOS(pos);
		// Each block is built only from the arguments, so the two setters can run in either order.
		request.setAirBookModifyRQ(createAirBookModifyRQ(invoice, card, airReservationIn));

		request.setAirReservation(createAirReservation(invoice, airReservationIn));

		return request;
	}

	private OTAAirBookModifyRQ.AirBookModifyRQ createAirBookModifyRQ(Invoice invoice, Card card,
			AirReservationType airReservationIn) {

		OTAAirBookModifyRQ.AirBookModifyRQ airBookModifyRQ = new OTAAirBookModifyRQ.AirBookModifyRQ();
		// The supplier invoice number identifies the booking to modify; createAirReservation sets
		// the same value on the reservation block.
		airBookModifyRQ.setBookingReferenceID(invoice.getSupplierInvoiceNumber());
		airBookModifyRQ.setModificationType("10.NEX");

		AirReservationType.Fulfillment fulfillment = new AirReservationType.Fulfillment();
		AirReservationType.Fulfillment.PaymentDetails paymentDetails = new AirReservationType.Fulfillment.PaymentDetails();

		PaymentDetailType paymentDetail = new PaymentDetailType();
		// Fixed RPH, because this request always carries exactly one payment detail.
		paymentDetail.setRPH("1");

		PaymentCardType paymentCard = new PaymentCardType();
		// Throws a RuntimeException when the issuer has no mapping, so no request is returned for
		// an unmapped issuer.
		paymentCard.setCardCode(convertToMangoCardIssuer(card.getIssuer()));
		paymentCard.setCardHolderName(card.getCardHolderName());
		paymentCard.setCardNumber(card.getNumber());
		// Sets a null expiry when the validity period's complete point is null, because
		// convertToMangoDate then returns null.
		paymentCard.setExpireDate(convertToMangoDate(card.getValidityPeriod().getComplete()));
		paymentCard.setSeriesCode(card.getSeriesCode());
		paymentCard.setCardType("1");

		paymentDetail.setPaymentCard(paymentCard);

		PaymentDetailType.PaymentAmount paymentAmount = new PaymentDetailType.PaymentAmount();
		// Amount and currency both come from the invoice total cost, so the card is charged the
		// whole invoice total.
		paymentAmount.setAmount(invoice.getTotal().getCost().getAmount());
		paymentAmount.setCurrencyCode(invoice.getTotal().getCost().getCurrency());

		paymentDetail.setPaymentAmount(paymentAmount);
		paymentDetails.getPaymentDetail().add(paymentDetail);

		fulfillment.setPaymentDetails(paymentDetails);

		airBookModifyRQ.setFulfillment(fulfillment);
		// The same traveler info taken from airReservationIn is also set on the reservation block
		// in createAirReservation.
		airBookModifyRQ.setTravelerInfo(airReservationIn.getTravelerInfo());
		return airBookModifyRQ;
	}

	/**
	 * Asks the shared mapper for the supplier codes of the issuer and keeps the first one the
	 * collection's iterator returns. A null or empty result throws, and so does a null first code.
	 * If two codes are mapped, only the iterator's first is sent.
	 */
	private String convertToMangoCardIssuer(String transITCardIssuer) {
		Collection<String> cardCodes = cardMapper.mapToSupplierDomain(transITCardIssuer);
		if (cardCodes == null || cardCodes.isEmpty()) {
			throw new RuntimeException("Unknown card issuer: " + transITCardIssuer);
		} else {
			String code = cardCodes.iterator().next();
			if (code != null) {
				return code;
			} else {
				throw new RuntimeException("Failed to map card issuer " + transITCardIssuer
						+ " to Mango card issuer: " + cardCodes);
			}
		}
	}

	/**
	 * 
	 * This method will get the Mango date (MMyy) for a TransIT {@link TimePoint}
	 * 
	 * Note: Handles a {@link DatePoint} or a {@link DateTimePoint}
	 * 
	 * @param tp
	 * @return
	 */
	public String convertToMangoDate(TimePoint tp) {
		try {
			if (tp != null) {
				GregorianCalendar cal = null;
				if (tp instanceof DatePoint) {
					DatePoint dp = (DatePoint) tp;
					// DatePoint and DateTimePoint both reduce to a GregorianCalendar, so the
					// formatting below treats them the same way.
					cal = dp.getDate().toGregorianCalendar();
				} else if (tp instanceof DateTimePoint) {
					DateTimePoint dp = (DateTimePoint) tp;
					cal = dp.getDateTime().toGregorianCalendar();
				}
				// %tm gives the two-digit month and %ty the last two digits of the year, so month
				// 11 of a year ending in 29 gives "1129".
				return String.format("%1$tm%1$ty", cal);
			} else {
				// A null point is not an error here; the warning is logged and the caller gets
				// null.
				logger.log(Level.WARNING,
						"Unable to generate mango card expiry date from NULL TimePoint");
				return null;
			}

		} catch (Exception e) {
			// Any failure in the conversion is rethrown unchecked, with the original exception as
			// its cause.
			throw new RuntimeException(
					"Failed converting TransIT date (assumed to be of type DatePoint) to Mango date",
					e);
		}
	}

	private AirReservationType createAirReservation(Invoice invoice,
			AirReservationType airReservationIn) {
		// A fresh reservation holding only the booking reference, the incoming itinerary and the
		// incoming traveler info.
		AirReservationType airReservation = new AirReservationType();
		airReservation.setBookingReferenceID(invoice.getSupplierInvoiceNumber());
		airReservation.setAirItinerary(airReservationIn.getAirItinerary());
		airReservation.setTravelerInfo(airReservationIn.getTravelerInfo());
		return airReservation;
	}

	/**
	 * Loaded once, when the class is initialised, from the mapping resource through this class's
	 * loader, and shared by every instance.
	 */
	private static SupplierConceptMapper cardMapper = SupplierConceptMapperFactory.getInstance()
			.getSupplierConceptMapper("mappings/cardTypes.xml", RequestBuilder.class.getClassLoader());

	private static final Logger logger = Logger.getLogger(RequestBuilder.class.getName());

}
