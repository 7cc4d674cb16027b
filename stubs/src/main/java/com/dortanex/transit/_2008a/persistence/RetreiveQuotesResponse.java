// Stand-in for the TransIT data model type RetreiveQuotesResponse.
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.availability.Quote;
import java.util.ArrayList;
import java.util.List;

public class RetreiveQuotesResponse {
    private List<Quote> quote;

    public List<Quote> getQuote() {
        if (quote == null) quote = new ArrayList<>();
        return quote;
    }
}
