// Stand-in for the TransIT data model type BookingException.
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.entities.Person;
import java.util.ArrayList;
import java.util.List;

public class BookingException extends BookingResult {
    private String uri;
    private String description;
    private List<String> bookedQuote;
    private Person travelArranger;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getBookedQuote() {
        if (bookedQuote == null) bookedQuote = new ArrayList<>();
        return bookedQuote;
    }
    public Person getTravelArranger() { return travelArranger; }
    public void setTravelArranger(Person travelArranger) { this.travelArranger = travelArranger; }
}
