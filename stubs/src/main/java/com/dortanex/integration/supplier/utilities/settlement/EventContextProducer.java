// Stand-in for the maker's settlement event context producer.
package com.dortanex.integration.supplier.utilities.settlement;

import com.dortanex.transit._2008a.Service;

import java.util.Collection;
import java.util.GregorianCalendar;

public class EventContextProducer {
    public EventContext createQuoteEventContext(GregorianCalendar now, Collection<Service> services) {
        return new EventContext(now, services);
    }
}
