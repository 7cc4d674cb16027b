/*
 * Builds an OTA air booking request from a booking instruction and a supplier credential.
 * buildBookingRequest sets the message version and the POS taken from the credential, then fills
 * the itinerary from the flights among the instruction's services and the traveler info from the
 * same services and the travel arranger. Flight segments are numbered "1", "2", … in the order the
 * flights appear, and each traveler's special service request cites all of those numbers plus the
 * traveler's own running number, so both numberings must stay in step.
 */
package com.dortanex.supplier.adapter.mango.booking.util;

import com.dortanex.supplier.adapter.mango.pos.POSFactory;
import com.dortanex.supplier.adapter.mango.utilities.TransITToOTAUtility;
import com.dortanex.transIT.tools.contact.NoSuitableCommunicationChannelFound;
import com.dortanex.transIT.tools.service.ServiceFilter;
import com.dortanex.transIT.tools.service.ServiceFilterFactory;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.OTAAirBookRQ;
import org.opentravel.ota._2003._05.SpecialReqDetailsType;
import org.opentravel.ota._2003._05.TravelerInfoType;

public class RequestBuilder {
    
    public OTAAirBookRQ buildBookingRequest(BookingInstruction request, CredentialInfo credential) 
        throws NoSuitableCommunicationChannelFound {
        OTAAirBookRQ bookingRequest = new OTAAirBookRQ();

        bookingRequest.setVersion( new BigDecimal("2.001") );
        bookingRequest.setPOS(POSFactory.buildPOS(credential.getCredential()).getPos() );
        
        // When the services hold no Flight, createAirItinerary returns null and the request
        // carries no itinerary.
        bookingRequest.setAirItinerary(createAirItinerary(request.getServiceInformation(), request.getQuote()));
        bookingRequest.setTravelerInfo(createTravellerInfo(request));

        return bookingRequest;
    }
    
    /**
     * Each Flight gets its own OriginDestinationOption holding exactly one segment, built by the
     * utility with the same quote string for every flight.
     */
    public AirItineraryType createAirItinerary(List<Service> services, String quote) {
        
        List<Flight> flights = serviceFilter.filterByType( services, Flight.class);
        
        if (flights.size() > 0) {
            AirItineraryType airItinerary = new AirItineraryType();
            AirItineraryType.OriginDestinationOptions originDestinationOptions =new AirItineraryType.OriginDestinationOptions();

            // Running segment number. For three flights the RPHs are "1", "2" and "3";
            // concatenating with "" gives the decimal string.
            int i=1;
            
            for (Flight flight : flights) {
                AirItineraryType.OriginDestinationOptions.OriginDestinationOption originDestination =new AirItineraryType.OriginDestinationOptions.OriginDestinationOption();
                BookFlightSegmentType flSeg = TransITToOTAUtility.createFlightSegment(flight, quote);
                flSeg.setRPH( i + "" );
                originDestination.getFlightSegment().add(flSeg);
                originDestinationOptions.getOriginDestinationOption().add(originDestination);
                i++;
            }
            
            airItinerary.setOriginDestinationOptions(originDestinationOptions);
            
            return airItinerary;
        } else {
            return null;
        }

    }
    
    private TravelerInfoType createTravellerInfo(BookingInstruction request) throws NoSuitableCommunicationChannelFound{
        TravelerInfoType travelerInfo = new TravelerInfoType();
        
        // The utility's traveler list may be null, in which case no AirTraveler entries are added
        // but the special requests below are still built.
        List<AirTravelerType> airTravelerType = TransITToOTAUtility.buildAirTravelerType(request.getServiceInformation(), request.getTravelArranger());
        
        if ( airTravelerType != null ) {
            travelerInfo.getAirTraveler().addAll(airTravelerType);
        }
        
        // Counts only Person participants, so the first Person gets "1" even if non-Person
        // entities come before it.
        int travellerRPH = 1;
        
        // Locale.ENGLISH keeps the month abbreviation English whatever the default locale is. For
        // example, a birth date of 5 March 1990 formats as "05Mar90", which is upper-cased to give
        // "05MAR90 CC AUTHENTICATED".
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
        Person person;
        
        // Only the first service's participants are read; an empty service list throws
        // IndexOutOfBoundsException here.
        for ( Entity e : request.getServiceInformation().get( 0 ).getParticipant()) {
            if ( e instanceof Person ) {

                person = (Person) e; 

                //add the special document requirement
                SpecialReqDetailsType srdt = new SpecialReqDetailsType();
                SpecialReqDetailsType.SpecialServiceRequests specialServiceRequests = new SpecialReqDetailsType.SpecialServiceRequests();
                SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest specialServiceRequest = new SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest();
                specialServiceRequest.setSSRCode( "CKIN" );
                specialServiceRequest.getTravelerRefNumberRPHList().add( travellerRPH + "" );
                specialServiceRequest.setText( dateFormat.format( person.getBirthDate().toGregorianCalendar().getTime() ).toUpperCase() +" CC AUTHENTICATED" );
                
                // flight references count flights only, as the itinerary's segment RPHs do
                int counter = 1;
                // For services ordered flight, hotel, flight, each traveler's request lists flight
                // RPHs "1" and "2".
                for ( Service service : request.getServiceInformation()) {
                    if ( service instanceof Flight ) {
                        specialServiceRequest.getFlightRefNumberRPHList().add( counter + "" );
                        counter++;
                    }
                }
                
                specialServiceRequests.getSpecialServiceRequest().add( specialServiceRequest );
                srdt.setSpecialServiceRequests( specialServiceRequests );
                // Each Person gets its own SpecialReqDetails holding a single request.
                travelerInfo.getSpecialReqDetails().add( srdt );
                
                travellerRPH++;
            }
        }

        return travelerInfo;
    }
    
    /**
     * Shared by createAirItinerary for picking Flight services out of the instruction.
     */
    private ServiceFilter serviceFilter = ServiceFilterFactory.getInstance().getServiceFilter();
}
