/*
 * Checks that the booking ResponseBuilder gives each booked flight the booking class of its own
 * reply segment. It builds a minimal booking reply with one reservation and one origin-destination
 * option per flight, each option holding one segment, plus empty price and traveller info. It then
 * reads the provider class back from each service of the confirmation.
 */
package com.dortanex.supplier.adapter.mango.booking.util;

import static org.junit.Assert.assertEquals;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.BookingPriceInfoType;
import org.opentravel.ota._2003._05.FlightSegmentBaseType;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.TravelerInfoType;

public class ResponseBuilderTest {

    @Test
    public void eachBookedFlightTakesTheClassOfItsOwnSegment() throws Exception {
        // two flights booked, each answered as a segment with its own booking class
        BookingInstruction instruction = new BookingInstruction();
        // Only the booking reference and itinerary are filled; price and traveller info are set
        // further down as empty objects.
        AirReservationType reservation = new AirReservationType();
        reservation.setBookingReferenceID("ABC123");
        reservation.setAirItinerary(new AirItineraryType());
        reservation.getAirItinerary().setOriginDestinationOptions(new AirItineraryType.OriginDestinationOptions());
        // Flight i pairs with option i. With classes Y and K, copying the first segment to every
        // flight would give Y twice and fail the second assert.
        for (String bookingClass : List.of("Y", "K")) {
            Flight flight = new Flight();
            // Each flight has a seat with an empty class, for the builder to fill with the
            // provider class.
            flight.getSeat().add(new SeatConfiguration());
            flight.getSeat().get(0).setClazz(new SeatClass());
            instruction.getServiceInformation().add(flight);
            BookFlightSegmentType segment = new BookFlightSegmentType();
            // Empty departure and arrival airports, with no codes set.
            segment.setDepartureAirport(new FlightSegmentBaseType.DepartureAirport());
            segment.setArrivalAirport(new FlightSegmentBaseType.ArrivalAirport());
            segment.setResBookDesigCode(bookingClass);
            AirItineraryType.OriginDestinationOptions.OriginDestinationOption option =
                    new AirItineraryType.OriginDestinationOptions.OriginDestinationOption();
            option.getFlightSegment().add(segment);
            reservation.getAirItinerary().getOriginDestinationOptions().getOriginDestinationOption().add(option);
        }
        reservation.setPriceInfo(new BookingPriceInfoType());
        reservation.setTravelerInfo(new TravelerInfoType());
        OTAAirBookRS reply = new OTAAirBookRS();
        reply.getSuccessAndWarningsAndAirReservation().add(reservation);

        // An empty Quote and an empty map are enough for this mapping.
        BookingConfirmation confirmation = new ResponseBuilder().buildBookingResults(reply, new Quote(), instruction, Map.of());
        assertEquals("Y", ((Flight) confirmation.getService().get(0)).getSeat().get(0).getClazz().getProviderSpecificClass());
        assertEquals("K", ((Flight) confirmation.getService().get(1)).getSeat().get(0).getClazz().getProviderSpecificClass());
    }
}
