package com.dortanex.supplier.adapter.mango.cancellation.util;

import com.dortanex.supplier.adapter.mango.pos.POSFactory;
import com.dortanex.supplier.adapter.mango.utilities.TransITToOTAUtility;
import com.dortanex.transIT.tools.contact.NoSuitableCommunicationChannelFound;
import com.dortanex.transIT.tools.service.ServiceFilter;
import com.dortanex.transIT.tools.service.ServiceFilterFactory;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.SpecialReqDetailsType;
import org.opentravel.ota._2003._05.TravelerInfoType;

public class RequestBuilder {

	/**
	 * The filter is fetched once per builder, and each task creates its own builder.
	 */
	private ServiceFilter serviceFilter = ServiceFilterFactory.getInstance().getServiceFilter();
	
	/**
	 * Creates the cancel request along with relevant info
	 * @param reservationId - String - reservation ID of the booking
	 * @param credentialInfo - CredentialInfo - credentials needed to cancel
	 * @param services - List<Service> - The services
	 * @param quote - String - The quote
	 * @param traveller - Person - The traveller lead
	 * @return The OpenTravel Alliance Air Reservation Cancellation Request
	 * @throws NoSuitableCommunicationChannelFound
	 */
	public OTAAirBookModifyRQ createCancelRequest(String reservationId, CredentialInfo credentialInfo, List<Service> services, String quote,
			Person traveller) throws NoSuitableCommunicationChannelFound {
		// Builds the cancel request. The POS comes from the credential, and
		// NoSuitableCommunicationChannelFound can arise while building the traveller info.
		OTAAirBookModifyRQ cancelRQ = new OTAAirBookModifyRQ();
		
		//Sets the version as necessary
		cancelRQ.setVersion(new BigDecimal("2.001"));
		
		//Sets the POS
		cancelRQ.setPOS(POSFactory.buildPOS(credentialInfo.getCredential()).getPos());
		
		//Sets the reservation info
		OTAAirBookModifyRQ.AirBookModifyRQ rq = new OTAAirBookModifyRQ.AirBookModifyRQ();
		rq.setModificationType("1");
		// The same reservation ID is set on the modify request and again on the reservation below.
		rq.setBookingReferenceID(reservationId);
		cancelRQ.setAirBookModifyRQ(rq);

		//Populates the reservation
		AirReservationType reservation = new AirReservationType();
		// This is null when the services contain no flights.
		reservation.setAirItinerary(createAirItinerary(services, quote));
		reservation.setTravelerInfo(createTravellerInfo(services, traveller));
		reservation.setBookingReferenceID(reservationId);
		cancelRQ.setAirReservation(reservation);

		return cancelRQ;
	}

	/**
	 * Creates the air itinerary
	 * @param services - List<Service> The services
	 * @param quote - The quote associated with the flight
	 * @return AirItineraryType - The air itinerary
	 */
	public AirItineraryType createAirItinerary(List<Service> services, String quote) {
		List<Flight> flights = serviceFilter.filterByType(services, Flight.class);
		if (flights.size() > 0) {

			//Processes the air itinerary
			AirItineraryType airItinerary = new AirItineraryType();
			AirItineraryType.OriginDestinationOptions originDestinationOptions = new AirItineraryType.OriginDestinationOptions();
			
			// Segment RPHs are 1-based and follow the filtered flight order, so three flights get
			// "1", "2" and "3". Each flight gets its own origin-destination option holding one
			// segment.
			int i = 1;
			
			//Adds the origin and destinations
			for (Flight flight : flights) {
				AirItineraryType.OriginDestinationOptions.OriginDestinationOption originDestination = new AirItineraryType.OriginDestinationOptions.OriginDestinationOption();
				BookFlightSegmentType flSeg = TransITToOTAUtility.createFlightSegment(flight, quote);
				flSeg.setRPH(i + "");
				originDestination.getFlightSegment().add(flSeg);
				originDestinationOptions.getOriginDestinationOption().add(originDestination);
				i++;
			}
			
			//Sets the itinerary
			airItinerary.setOriginDestinationOptions(originDestinationOptions);
			return airItinerary;
		}
		// With no flights, no itinerary is produced.
		return null;
		
	}
	
	
	/** 
	 * Creates the traveller information
	 * @param services - List<Service> The services to be cancelled
	 * @param traveller - Person - The traveller lead
	 * @return TravelerInfoType - All the travellers
	 * @throws NoSuitableCommunicationChannelFound
	 */
	private TravelerInfoType createTravellerInfo(List<Service> services, Person traveller) throws NoSuitableCommunicationChannelFound {

		TravelerInfoType travelerInfo = new TravelerInfoType();

		//Adds the traveller info to the builder
		List<AirTravelerType> airTravelerType = TransITToOTAUtility.buildAirTravelerType(services, traveller);
		// A null traveller list is tolerated and leaves no AirTraveler entries.
		if (airTravelerType != null) {
			travelerInfo.getAirTraveler().addAll(airTravelerType);
		}

		/*
		 * In AirReservation only a single specialServiceRequest for CKIN with traveller RPH follow by flight refID.
		 */

		//Creates the special request details
		SpecialReqDetailsType srdt = new SpecialReqDetailsType();
		SpecialReqDetailsType.SpecialServiceRequests specialServiceRequests = new SpecialReqDetailsType.SpecialServiceRequests();

		// The special service request always refers to traveller "1".
		String travellerRPH = "1";
		
		//Creates the special service request for the booking
		SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest specialServiceRequest = new SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest();
		specialServiceRequest.setSSRCode("CKIN");
		specialServiceRequest.getTravelerRefNumberRPHList().add(travellerRPH);
		
		// A new formatter is created on each call, with English month names whatever the default
		// locale. Example: a birth date of 5 March 1980 becomes "05MAR80", giving the text
		// "05MAR80 CC AUTHENTICATED".
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);

		//Takes the first participant of the first service
		Person person = (Person) services.get(0).getParticipant().get(0);

		//Formats the date of birth into the request text
		String date = dateFormat.format(person.getBirthDate().toGregorianCalendar().getTime()).toUpperCase();
		specialServiceRequest.setText(date + " CC AUTHENTICATED");

		// The counter advances for flights only, as the segment RPHs do. For services
		// [Flight, Hotel, Flight] the references are "1" and "2".
		int counter = 1;
		//Adds all the flight references to the service request
		for (Service service : services) {
			if (service instanceof Flight) {
				specialServiceRequest.getFlightRefNumberRPHList().add(counter + "");
				counter++;
			}
		}
		
		//Attaches the special service request to the traveller info
		specialServiceRequests.getSpecialServiceRequest().add(specialServiceRequest);
		srdt.setSpecialServiceRequests(specialServiceRequests);
		travelerInfo.getSpecialReqDetails().add(srdt);

		return travelerInfo;
	}
}
