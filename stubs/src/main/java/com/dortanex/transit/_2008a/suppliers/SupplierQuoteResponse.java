// Stand-in for the TransIT data model type SupplierQuoteResponse.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.availability.QuoteResponse;

public class SupplierQuoteResponse {
    private QuoteResponse quoteResponse;

    public QuoteResponse getQuoteResponse() { return quoteResponse; }
    public void setQuoteResponse(QuoteResponse quoteResponse) { this.quoteResponse = quoteResponse; }
}
