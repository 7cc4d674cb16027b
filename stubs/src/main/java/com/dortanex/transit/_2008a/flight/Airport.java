// Stand-in for the TransIT data model type Airport.
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.Location;

/** An airport, known by its IATA code. */
public class Airport extends Location {
    private String iataCode;

    public String getIataCode() { return iataCode; }
    public void setIataCode(String iataCode) { this.iataCode = iataCode; }
}
