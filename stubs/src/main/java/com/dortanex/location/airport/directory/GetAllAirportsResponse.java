// Stand-in for the airport directory's GetAllAirportsResponse.
package com.dortanex.location.airport.directory;

import com.dortanex.transit._2008a.flight.Airport;
import java.util.ArrayList;
import java.util.List;

/** Every airport in the directory, each with its locators (e.g. an address naming the country). */
public class GetAllAirportsResponse {
    private List<Airport> airports;

    public List<Airport> getAirports() {
        if (airports == null) airports = new ArrayList<>();
        return airports;
    }
}
