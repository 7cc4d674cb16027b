/*
 * Turns the supplier's OTA booking response into a BookingConfirmation. buildBookingResults takes
 * the last AirReservation in the response and uses its booking reference as both the supplier
 * reference and the invoice number. It converts each returned flight segment into a Flight that
 * borrows participants, services and seats from the flight booked at the same position in the
 * instruction. It then builds an invoice whose settle-by time comes from the first ADTK special
 * request holding a ticket advisory time, or else from the end of today. Settlement details come
 * from a utility loaded once from a classpath mapping and kept in a static field, and any failure
 * is logged and rethrown wrapped in a checked Exception.
 */
package com.dortanex.supplier.adapter.mango.booking.util;

import com.dortanex.integration.supplier.utilities.settlement.SettlementOptionsUtility;
import com.dortanex.integration.supplier.utilities.settlement.SettlementOptionsUtilityFactory;
import com.dortanex.supplier.adapter.mango.utilities.CostComponentUtility;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.service.ServiceFilter;
import com.dortanex.transIT.tools.service.ServiceFilterFactory;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.xml.datatype.XMLGregorianCalendar;

import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.BookingPriceInfoType;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OriginDestinationOptionType;
import org.opentravel.ota._2003._05.SpecialReqDetailsType;

public class ResponseBuilder {
    
    public BookingConfirmation buildBookingResults(OTAAirBookRS mangoResponse, Quote bookedQuote, BookingInstruction bookingInstruction, Map<String, String> iataCountryCodes) throws Exception {
        try {
            BookingConfirmation bookingConfirmation = new BookingConfirmation();

            AirReservationType airReservation = null;
            
            // If several AirReservation entries are present, the last one wins; success and
            // warning entries are ignored.
            for ( Object responseObject : mangoResponse.getSuccessAndWarningsAndAirReservation()) {
                if ( responseObject instanceof AirReservationType ) {
                    airReservation = (AirReservationType) responseObject;
                }
            }
            
            // The random UUID makes the URI differ on every call, even for the same booking
            // reference.
            bookingConfirmation.setUri("http://ww5.flymango.com/booking/"+airReservation.getBookingReferenceID()+"/"+UUID.randomUUID());
            bookingConfirmation.setSupplierReference(airReservation.getBookingReferenceID());
            
            AirItineraryType.OriginDestinationOptions originDestinationOptions = airReservation.getAirItinerary().getOriginDestinationOptions();
            
            for (OriginDestinationOptionType originDestinationOption : originDestinationOptions.getOriginDestinationOption()) {
                // The number of flights already added is passed in, so each segment maps onto the
                // right booked flight. For options with two and then one segment, the booked
                // flights used are indexes 0 and 1, then 2.
                List<Flight> flights = buildFlight(airReservation.getBookingReferenceID(), originDestinationOption, bookingInstruction, bookingConfirmation.getService().size());
                bookingConfirmation.getService().addAll(flights);
            }
            
            // The invoice draws on the reservation's price info and the special requests echoed
            // back in its traveler info.
            bookingConfirmation.setInvoice(buildInvoice(airReservation.getBookingReferenceID(), airReservation.getPriceInfo(), airReservation.getTravelerInfo().getSpecialReqDetails(), bookedQuote, bookingInstruction, iataCountryCodes));
            // The quote recorded here comes from the instruction, while the bookedQuote parameter
            // only supplies the settlement option used for the invoice.
            bookingConfirmation.getBookedQuote().add( bookingInstruction.getQuote() );
            bookingConfirmation.setTravelArranger(bookingInstruction.getTravelArranger());
            
            return bookingConfirmation;
        } catch ( Exception e ) {
            logger.log(Level.SEVERE, "An error occurred creating the supplier booking response for a mango booking", e);
            throw new Exception("A successful Mango booking response was received however an error occurred parsing the booking message", e);
        }
        
    }
    
    private List<Flight> buildFlight(String confNumber, OriginDestinationOptionType originDestinationOption, BookingInstruction bookingInstruction, int segmentsBefore) {
        List<Flight> flights = new ArrayList<Flight>();
        // the request sent one segment per booked flight, in order, so each segment takes its own flight's details
        List<Flight> flightsAsBooked = serviceFilter.filterByType(bookingInstruction.getServiceInformation(), Flight.class);
        
        for (BookFlightSegmentType bookFlightSegment : originDestinationOption.getFlightSegment()) {
            Flight flight = new Flight();

            flight.getVia().addAll(createStopOvers( bookFlightSegment ));
            // The returned flight number is prefixed with the fixed carrier code used below, so
            // "123" becomes "JE 123".
            flight.setNumber( "JE " + bookFlightSegment.getFlightNumber() );
            
            DateTimePoint depart = new DateTimePoint();
            depart.setDateTime(bookFlightSegment.getDepartureDateTime());
            
            DateTimePoint arrive = new DateTimePoint();
            arrive.setDateTime(bookFlightSegment.getArrivalDateTime());
            
            BoundedTimeFrame flightTimes = new BoundedTimeFrame();
            flightTimes.setCommence(depart);
            flightTimes.setComplete(arrive);
            
            flight.setTimeFrame(flightTimes);
            
            Airport from = new Airport();
            from.setIataCode(bookFlightSegment.getDepartureAirport().getLocationCode());
            flight.setFrom(from);
            
            Airport to = new Airport();
            to.setIataCode(bookFlightSegment.getArrivalAirport().getLocationCode());
            flight.setTo(to);

            ServiceProvider airline = new ServiceProvider();
            flight.setServiceProvider(airline);
            
            IndustryIdentifier ii = new IndustryIdentifier();
            ii.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
            ii.setIdentifier("JE");
            
            airline.getIndustryIdentifier().add(ii);
            airline.setName("Mango");
            
            flight.setServiceProviderConfirmationNumber(confNumber);
            
            /* should all be sent back to the system */
            
            Flight flightAsBooked = flightsAsBooked.get(segmentsBefore + flights.size());

            // The booked flight is chosen by index segmentsBefore plus the number of flights built
            // so far in this option. For example, with segmentsBefore 2, the second segment here
            // uses index 3. A response with more segments than booked flights throws
            // IndexOutOfBoundsException.
            flight.getParticipant().addAll(flightAsBooked.getParticipant());
            flight.getServiceAvailable().addAll(flightAsBooked.getServiceAvailable());
            flight.getServiceArrangement().addAll(flightAsBooked.getServiceArrangement());

            flight.getSeat().addAll(flightAsBooked.getSeat());
            
            // Each seat's provider-specific class is set to the segment's booking designator code.
            // An exception on one seat, such as a seat with no class, stops the loop for the
            // remaining seats, but the flight is still added.
            try {
                for ( SeatConfiguration seatConf : flight.getSeat()) {
                    seatConf.getClazz().setProviderSpecificClass( bookFlightSegment.getResBookDesigCode());  
                }
            } catch ( Exception e ) {}

            flights.add(flight);
        }
        
        return flights;
        
    }

    /**
     * Yields one blank Airport, with no code, per reported stop. A stop quantity of 2 gives two
     * entries, and a null segment or null quantity gives an empty list.
     */
    private Collection<Airport> createStopOvers( BookFlightSegmentType segment ) {
        Collection<Airport> stops = new ArrayList<Airport>();
        if ( segment != null && segment.getStopQuantity() != null ) {
            
            for ( long i = 0; i < segment.getStopQuantity().longValue(); i++ ) {
                Airport stop = new Airport();
                stops.add( stop );
            }
        }
        return stops;
    }
    
    private Invoice buildInvoice(String bookingRef,BookingPriceInfoType bookingPriceInfoType, List<SpecialReqDetailsType> specialRqs , Quote bookedQuote, BookingInstruction bookingInstruction, Map<String, String> iataCountryCodes)
    {
        Invoice invoice = new Invoice();
        invoice.setSupplierInvoiceNumber(bookingRef);
        invoice.setClientOrder(bookingInstruction.getOrder());
        invoice.setSettleBy(buildSettleBy(specialRqs));
        // The invoice always starts unsettled; the settlement utility below fills in how it is to
        // be settled.
        invoice.setSettlementStatus(SettlementStatus.UNSETTLED);
        invoice.setSource("http://ww5.flymango.com");
        invoice.getSettleVia().add( "http://ww5.flymango.com" );
        
        try {
           // The total is set only when an itinerary total fare is present. Cost-building errors
           // are rethrown as RuntimeException, keeping only the message.
           if (bookingPriceInfoType.getItinTotalFare() != null) {
               invoice.setTotal(CostComponentUtility.createCostComponent(bookingPriceInfoType, iataCountryCodes)); 
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage());
            
            throw new RuntimeException( e.getMessage() );
        }
        
        invoice.setUri("http://ww5.flymango.com/invoice/"+UUID.randomUUID());
        
        // The mapping is read on the first invoice and then reused by every later call on any
        // instance, because the field is static.
        if ( settlementOptionsUtility == null ) {
            InputStream settlementOptions = ResponseBuilder.class.getClassLoader().getResourceAsStream( "mappings/settlementOptions.xml" );
            settlementOptionsUtility = SettlementOptionsUtilityFactory.getInstance().getSettlementOptionsUtility( settlementOptions );
        }
        
        /**
         * Use Settlement Options Utility to populate invoice settlement details
         */
        try {
            // Uses the settlement option of bookedQuote, all instruction services and the current
            // clock time.
            settlementOptionsUtility.populateInvoiceSettlementDetails(invoice, bookedQuote.getSettlementOption(), bookingInstruction.getServiceInformation(),
                    ClockFactory.getClock().getNow(GregorianCalendar.class));
        } catch (Exception e) {
            throw new RuntimeException("Failed to initialise settlement options",e);
        }
        
        return invoice;
    }
    
    private Cost createComponentCost( BigDecimal amount , String costClassification )
    {
        Cost cost = new Cost();
        cost.setAmount(amount);
        cost.setCostComponentType( costClassification );
        return cost;
    }
    
    /**
     * Scans the special requests in order and returns at the first ADTK code, matched
     * case-insensitively, whose text contains a ticket advisory. An ADTK request whose text does
     * not match is passed over and the search continues.
     */
    private XMLGregorianCalendar buildSettleBy(List<SpecialReqDetailsType> specialRqs){
        for(SpecialReqDetailsType srdt : specialRqs){
            
            for (SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest specialServiceRequest : srdt.getSpecialServiceRequests().getSpecialServiceRequest()) {
                if(specialServiceRequest.getSSRCode().equalsIgnoreCase("ADTK")){
                    // find() locates the advisory anywhere in the free text. Only the matched
                    // substring, such as "11:30PM SAST/15MAR", is handed to the parser, together
                    // with the current time as the reference point.
                    Matcher m = TicketAdvisoryDateParser.TICKET_ADVISORY_PATTERN.matcher(specialServiceRequest.getText());
                    if(m.find()){
                        return TicketAdvisoryDateParser.parse( m.group() , ClockFactory.getClock().getNow(GregorianCalendar.class) );
                    }
                }
            }
        }

        // no ticket advisory found: settle by the end of today
        GregorianCalendar now = ClockFactory.getClock().getNow(GregorianCalendar.class);
        // With no advisory found, a current time of 10:15 becomes 23:59:00.000 the same day in the
        // clock's calendar zone.
        now.set( Calendar.HOUR_OF_DAY, 23 );
        now.set( Calendar.MINUTE, 59 );
        now.set( Calendar.SECOND, 0 );
        now.set( Calendar.MILLISECOND, 0 );
        return SchemaDateTimeUtility.newXMLGregorianCalendar( now );

    }
    
    /**
     * Loaded lazily in buildInvoice and shared across all instances.
     */
    private static SettlementOptionsUtility settlementOptionsUtility;
    
    /**
     * Used by buildFlight to list the instruction's booked flights in order.
     */
    private ServiceFilter serviceFilter = ServiceFilterFactory.getInstance().getServiceFilter();
    
    private static final Logger logger = Logger.getLogger(ResponseBuilder.class.getName());
}
