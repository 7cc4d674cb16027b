// Stand-in for the TransIT data model type BookingConfirmation.
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.entities.Person;
import java.util.ArrayList;
import java.util.List;

public class BookingConfirmation extends BookingResult {
    private String uri;
    private String supplierReference;
    private List<Service> service;
    private Invoice invoice;
    private List<String> bookedQuote;
    private Person travelArranger;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getSupplierReference() { return supplierReference; }
    public void setSupplierReference(String supplierReference) { this.supplierReference = supplierReference; }
    public List<Service> getService() {
        if (service == null) service = new ArrayList<>();
        return service;
    }
    public Invoice getInvoice() { return invoice; }
    public void setInvoice(Invoice invoice) { this.invoice = invoice; }
    public List<String> getBookedQuote() {
        if (bookedQuote == null) bookedQuote = new ArrayList<>();
        return bookedQuote;
    }
    public Person getTravelArranger() { return travelArranger; }
    public void setTravelArranger(Person travelArranger) { this.travelArranger = travelArranger; }
}
