// Stand-in for the TransIT data model type SupplierQuoteRequest.
package com.dortanex.transit._2008a.suppliers;

public class SupplierQuoteRequest {
    private QuoteRequest quoteRequest;

    public QuoteRequest getQuoteRequest() { return quoteRequest; }
    public void setQuoteRequest(QuoteRequest quoteRequest) { this.quoteRequest = quoteRequest; }
}
