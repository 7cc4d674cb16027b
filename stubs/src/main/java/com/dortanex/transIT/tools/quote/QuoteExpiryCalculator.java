// Stand-in for the TransIT tools quote expiry calculator.
package com.dortanex.transIT.tools.quote;

import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.availability.Quote;

import java.util.GregorianCalendar;

public class QuoteExpiryCalculator {
    /** True when the quote's expiry lies before the clock's now; a quote without expiry never expires. */
    public boolean checkIfQuoteExpired(Quote quote) {
        GregorianCalendar now = ClockFactory.getClock().getNow(GregorianCalendar.class);
        return quote.getExpiry() != null && quote.getExpiry().toGregorianCalendar().before(now);
    }
}
