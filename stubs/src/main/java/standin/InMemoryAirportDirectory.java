// Stand-in for the platform's airport directory service (AirportDirectory), from standin/airports.txt.
package standin;

import com.dortanex.location.airport.directory.GetAllAirportsRequest;
import com.dortanex.location.airport.directory.GetAllAirportsResponse;
import com.dortanex.location.airport.directory.service.soap.AirportDirectory;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.location.NamedAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** The airports of standin/airports.txt, each with an address naming its country. */
public class InMemoryAirportDirectory implements AirportDirectory {

    public GetAllAirportsResponse getAllAirports(GetAllAirportsRequest request) {
        GetAllAirportsResponse response = new GetAllAirportsResponse();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("airports.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length == 2 && !line.startsWith("#")) {
                    Airport airport = new Airport();
                    airport.setIataCode(fields[0]);
                    NamedAddress address = new NamedAddress();
                    address.setCountry(fields[1]);
                    airport.getLocator().add(address);
                    response.getAirports().add(airport);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return response;
    }
}
