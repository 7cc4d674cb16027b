/*
 * Reads a supplier credential document with XPath into a POSType and price request information,
 * returned together in a CredentialResponse. parseSource counts the POS Source elements and, for
 * each 1-based position, copies the attributes it finds into a SourceType. It also adds a
 * RequestorID to every Source and a BookingChannel when one has data. parsePriceRequestInformation
 * then reads the currency, the negotiated-fares flag and a negotiated fare code, starting from a
 * fixed default currency. Both parsers share the static XP builder.
 */
package com.dortanex.supplier.adapter.mango.pos;

import com.dortanex.xpath.xbobpath.XBobPathBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathExpressionException;

import org.opentravel.ota._2003._05.POSType;
import org.opentravel.ota._2003._05.PriceRequestInformationType;
import org.opentravel.ota._2003._05.SourceType;

/**
 * The purpose of this class will be to build a {@link POSType} type
 */
public class POSFactory {

	/**
	 * This method will build a {@link POSType} from the supplied credential which the user should have.
	 * 
	 * This POSFactory will use XPath to parse out the Supplier Credential File, with it containing the details such 
	 * as AgentSine, RequestorID and BookingChannel details.
	 * 
	 * @param credential
	 * @return
	 */
	public static CredentialResponse buildPOS(Object credential) {

		CredentialResponse credentialResponse = new CredentialResponse();

		// A null credential yields null rather than an empty response, so callers must check for
		// it.
		if (credential == null) {
			return null;
		}
		try {

			POSType pos = new POSType();
			// XPathExpressionException from parseSource is an XPathException and is caught below.
			// parsePriceRequestInformation handles its own failures and never throws to here.
			pos.getSource().addAll(parseSource(credential));
			credentialResponse.setPos(pos);
			credentialResponse.setPriceRequestInformation(parsePriceRequestInformation(credential));

			return credentialResponse;

		} catch (XPathException e) {
			e.printStackTrace();
			// Source parsing failures reach the caller as an unchecked exception, after the stack
			// trace is printed.
			throw new RuntimeException("XPath parsing failed", e);
		}
	}

	private static PriceRequestInformationType parsePriceRequestInformation(Object credential) {

		PriceRequestInformationType priceRequestInformation = new PriceRequestInformationType();
		// The default is set first, so a missing attribute or a failure before the currency is
		// read leaves "ZAR".
		priceRequestInformation.setCurrencyCode("ZAR");

		try {
			// Each expression ends with a braces-enclosed xmlns:ota declaration for the ota prefix
			// used in its path.
			String currencyCode = XP
					.parse(
							"//ota:TravelerInfoSummary/ota:PriceRequestInformation/@CurrencyCode{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);

			// An empty result is treated as absent and keeps the default.
			if (currencyCode != null && !currencyCode.equals("")) {
				priceRequestInformation.setCurrencyCode(currencyCode);
			}

			String negotiatedFareCodeOnly = XP
					.parse(
							"//ota:TravelerInfoSummary/ota:PriceRequestInformation/@NegotiatedFaresOnly{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);

			if (negotiatedFareCodeOnly != null && !negotiatedFareCodeOnly.equals("")) {
				// Boolean.parseBoolean gives true only for "true" in any letter case, so "1" sets
				// false.
				priceRequestInformation.setNegotiatedFaresOnly(Boolean.parseBoolean(negotiatedFareCodeOnly));
			}

			String negotiatedFareCode = XP.parse(
					"//ota:TravelerInfoSummary/ota:PriceRequestInformation/ota:NegotiatedFareCode{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);

			if (negotiatedFareCode != null && !negotiatedFareCode.equals("")) {
				PriceRequestInformationType.NegotiatedFareCode nf = new PriceRequestInformationType.NegotiatedFareCode();
				nf.setValue(negotiatedFareCode);
				priceRequestInformation.getNegotiatedFareCode().add(nf);
			}

		} catch (Exception e) {
			// Any failure is printed and swallowed; fields set before it keep their values, and
			// the rest keep their defaults.
			e.printStackTrace();
		}

		return priceRequestInformation;
	}

	private static List<SourceType> parseSource(Object credential) throws XPathExpressionException {
		List<SourceType> sources = new ArrayList<SourceType>();

		String numberOfSourceElements = XP.parse("count(//ota:POS/ota:Source){xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
				.evaluate(credential);
		// A count that does not parse as an int throws NumberFormatException, which the
		// XPathException catch in buildPOS does not handle.
		int numberOfSourceElementsInt = Integer.parseInt(numberOfSourceElements);

		// XPath positions start at 1, so a count of 2 reads Source[1] and Source[2].
		for (int i = 1; i <= numberOfSourceElementsInt; i++) {

			SourceType source = new SourceType();
			String agentSine = XP
					.parse("//ota:POS/ota:Source[" + i + "]/@AgentSine{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			// Each attribute is set only when it is non-empty, leaving unset fields null on the
			// SourceType.
			if (agentSine != null && !agentSine.equals("")) {
				source.setAgentSine(agentSine);
			}

			String pseudoCityCode = XP
					.parse("//ota:POS/ota:Source[" + i
							+ "]/@PseudoCityCode{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}").evaluate(credential);
			if (pseudoCityCode != null && !pseudoCityCode.equals("")) {
				source.setPseudoCityCode(pseudoCityCode);
			}

			String ISOCountry = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/@ISOCountry{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}").evaluate(
					credential);
			if (ISOCountry != null && !ISOCountry.equals("")) {
				source.setISOCountry(ISOCountry);
			}

			String ISOCurrency = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/@ISOCurrency{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}").evaluate(
					credential);
			if (ISOCurrency != null && !ISOCurrency.equals("")) {
				source.setISOCurrency(ISOCurrency);
			}

			String airlineVendorID = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/@AirlineVendorID{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}").evaluate(
					credential);
			if (airlineVendorID != null && !airlineVendorID.equals("")) {
				source.setAirlineVendorID(airlineVendorID);
			}

			String airportCode = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/@AirportCode{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}").evaluate(
					credential);
			if (airportCode != null && !airportCode.equals("")) {
				source.setAirportCode(airportCode);
			}

			// A RequestorID is attached to every Source, even when none of its attributes are
			// found.
			SourceType.RequestorID requestorID = new SourceType.RequestorID();
			String type = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/ota:RequestorID/@Type{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			if (type != null && type.length() > 0) {
				requestorID.setType(type);
			}

			String id = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/ota:RequestorID/@ID{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			if (id != null && id.length() > 0) {
				requestorID.setID(id);
			}

			String url = XP.parse(
					"//ota:POS/ota:Source[" + i + "]/ota:RequestorID/@URL{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			// Unlike Type and ID, the URL is set whenever it is non-null, so an empty string can
			// be stored.
			if (url != null) {
				requestorID.setURL(url);
			}

			source.setRequestorID(requestorID);

			String bcType = XP
					.parse(
							"//ota:POS/ota:Source[" + i
									+ "]/ota:BookingChannel/@Type{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			String bcPrimary = XP
					.parse(
							"//ota:POS/ota:Source["
									+ i
									+ "]/ota:BookingChannel/@Primary{xmlns:ota='http://www.opentravel.org/OTA/2003/05'}")
					.evaluate(credential);
			// A BookingChannel is created only when Type or Primary has a value.
			if ((bcType != null && bcType.length() > 0) || (bcPrimary != null && bcPrimary.length() > 0)) {
				SourceType.BookingChannel bookingChannel = new SourceType.BookingChannel();
				if (bcType != null && bcType.length() > 0) {
					bookingChannel.setType(bcType);
				}
				// Primary is true only for exactly "1"; "true" or an absent value gives false.
				bookingChannel.setPrimary("1".equals(bcPrimary));
				source.setBookingChannel(bookingChannel);
			}

			sources.add(source);
		}

		return sources;
	}

	/**
	 * One builder is shared by all calls; each expression is parsed anew every time it is
	 * evaluated.
	 */
	private static XBobPathBuilder XP = XBobPathBuilder.newInstance();

}
