// Stand-in for the airport directory service interface.
package com.dortanex.location.airport.directory.service.soap;

import com.dortanex.location.airport.directory.GetAllAirportsRequest;
import com.dortanex.location.airport.directory.GetAllAirportsResponse;

/** The platform's directory of airports. */
public interface AirportDirectory {
    GetAllAirportsResponse getAllAirports(GetAllAirportsRequest request);
}
