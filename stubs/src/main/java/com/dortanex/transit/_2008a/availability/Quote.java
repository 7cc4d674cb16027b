// Stand-in for the TransIT data model type Quote.
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.RateSource;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.datatype.XMLGregorianCalendar;

/** A supplier's priced offer of services, valid until its expiry. */
public class Quote {
    private String id;
    private String uri;
    private String supplierIdentifier;
    private String source;
    private String termsAndConditionsOfAcceptance;
    private XMLGregorianCalendar expiry;
    private RateSource rateSource;
    @XmlElementRef(name = "service", namespace = ObjectFactory.NS, type = JAXBElement.class)
    private List<JAXBElement<? extends Service>> service;
    private List<CostComponent> costComponent;
    private List<String> bookVia;
    private List<PaymentIndicator> settlementOption;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getSupplierIdentifier() { return supplierIdentifier; }
    public void setSupplierIdentifier(String supplierIdentifier) { this.supplierIdentifier = supplierIdentifier; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTermsAndConditionsOfAcceptance() { return termsAndConditionsOfAcceptance; }
    public void setTermsAndConditionsOfAcceptance(String terms) { this.termsAndConditionsOfAcceptance = terms; }
    public XMLGregorianCalendar getExpiry() { return expiry; }
    public void setExpiry(XMLGregorianCalendar expiry) { this.expiry = expiry; }
    public RateSource getRateSource() { return rateSource; }
    public void setRateSource(RateSource rateSource) { this.rateSource = rateSource; }

    /** The quoted services, as {@code service} elements made by {@link ObjectFactory#createQuoteService}. */
    public List<JAXBElement<? extends Service>> getService() {
        if (service == null) service = new ArrayList<>();
        return service;
    }

    public List<CostComponent> getCostComponent() {
        if (costComponent == null) costComponent = new ArrayList<>();
        return costComponent;
    }

    /** URIs of the suppliers through which the quote can be booked. */
    public List<String> getBookVia() {
        if (bookVia == null) bookVia = new ArrayList<>();
        return bookVia;
    }

    public List<PaymentIndicator> getSettlementOption() {
        if (settlementOption == null) settlementOption = new ArrayList<>();
        return settlementOption;
    }
}
