// Stand-in for the TransIT data model availability ObjectFactory (declares the quote's service element).
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    static final String NS = "http://dortanex.com/transit/2008a/availability";
    private static final QName QUOTE_SERVICE = new QName(NS, "service");

    /** Wraps a service as the {@code service} element of a {@link Quote}. */
    @XmlElementDecl(namespace = NS, name = "service", scope = Quote.class)
    public JAXBElement<Service> createQuoteService(Service value) {
        return new JAXBElement<>(QUOTE_SERVICE, Service.class, Quote.class, value);
    }
}
