// Stand-in for the TransIT data model type QuoteResponse.
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.suppliers.SupplierException;
import java.util.ArrayList;
import java.util.List;

/** The answer to a quote request: availability per requested service, quotes and supplier errors. */
public class QuoteResponse {
    private List<ServiceAvailabilityGroup> availability;
    private List<Quote> quote;
    private List<SupplierException> supplierException;

    public List<ServiceAvailabilityGroup> getAvailability() {
        if (availability == null) availability = new ArrayList<>();
        return availability;
    }

    public List<Quote> getQuote() {
        if (quote == null) quote = new ArrayList<>();
        return quote;
    }

    public List<SupplierException> getSupplierException() {
        if (supplierException == null) supplierException = new ArrayList<>();
        return supplierException;
    }
}
