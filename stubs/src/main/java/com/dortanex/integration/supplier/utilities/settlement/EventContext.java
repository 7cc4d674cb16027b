// Stand-in for the maker's settlement event context.
package com.dortanex.integration.supplier.utilities.settlement;

import com.dortanex.transit._2008a.Service;

import java.util.Collection;
import java.util.GregorianCalendar;

/** The moment of a quote and the services quoted. */
public class EventContext {
    private final GregorianCalendar quoteTime;
    private final Collection<Service> services;

    EventContext(GregorianCalendar quoteTime, Collection<Service> services) {
        this.quoteTime = quoteTime;
        this.services = services;
    }

    public GregorianCalendar getQuoteTime() {
        return quoteTime;
    }

    public Collection<Service> getServices() {
        return services;
    }
}
