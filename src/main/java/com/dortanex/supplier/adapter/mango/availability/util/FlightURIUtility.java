package com.dortanex.supplier.adapter.mango.availability.util;

/**
 * Repsonsible for creating flight Uri
 *
 */
public class FlightURIUtility {


    /**
     *  Format is in the form of http://ww5.flymango.com/flight/Flight Number/Departure Date Time
     *
     * @param flightNumber
     * @param commenceDate
     * @return flight uri
     */
    public static String generateFlightUri(String flightNumber, String commenceDate) {

        // The flight number and date string are joined exactly as given, with no escaping. For
        // example, "123" and "2010-05-31T13:20:00" give the prefix followed by
        // "123/2010-05-31T13:20:00".
        return FLIGHT_URI_PREFIX + flightNumber + "/" + commenceDate;

    }

    private static final String FLIGHT_URI_PREFIX = "http://ww5.flymango.com/flight/";
}
