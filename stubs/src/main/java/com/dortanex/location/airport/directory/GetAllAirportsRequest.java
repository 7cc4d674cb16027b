// Stand-in for the airport directory's GetAllAirportsRequest.
package com.dortanex.location.airport.directory;

/** Asks the airport directory for every airport it knows. */
public class GetAllAirportsRequest {
}
