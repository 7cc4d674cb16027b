// Stand-in for the TransIT data model's shared JAXB context.
package com.dortanex.transit._2008a.jaxb;

import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/** One JAXBContext over the TransIT model, created on first use and shared (JAXBContext is thread-safe). */
public class TransITJAXBContext {
    private static JAXBContext context;

    public static synchronized JAXBContext getContext() throws JAXBException {
        if (context == null) {
            context = JAXBContext.newInstance(ObjectFactory.class, ServiceProvider.class, Quote.class,
                    QuoteResponse.class, Flight.class, Airport.class, NamedAddress.class, Person.class, EMail.class,
                    Telephone.class, BoundedTimeFrame.class, DateTimePoint.class, DatePoint.class, FixedCost.class,
                    Card.class);
        }
        return context;
    }
}
