// Stand-in for the TransIT data model type BookingInstruction.
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.entities.Person;
import java.util.ArrayList;
import java.util.List;

public class BookingInstruction {
    private String quote;
    private List<Service> serviceInformation;
    private Person travelArranger;
    private String order;

    public String getQuote() { return quote; }
    public void setQuote(String quote) { this.quote = quote; }
    public List<Service> getServiceInformation() {
        if (serviceInformation == null) serviceInformation = new ArrayList<>();
        return serviceInformation;
    }
    public Person getTravelArranger() { return travelArranger; }
    public void setTravelArranger(Person travelArranger) { this.travelArranger = travelArranger; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
}
