// Stand-in for the TransIT data model type Service.
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.TimeFrame;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlSeeAlso;

/** A travel service (e.g. a flight) taken by its participants within a time frame. */
@XmlSeeAlso(Flight.class)
public abstract class Service {
    private String id;
    private String uri;
    private ServiceProvider serviceProvider;
    private String serviceProviderConfirmationNumber;
    private TimeFrame timeFrame;
    private List<Entity> participant;
    private List<ParticipantConfirmation> participantConfirmation;
    private List<ServiceProvider> outsourcedServiceProvider;
    private List<ServiceFeature> serviceAvailable;
    private List<ServiceArrangement> serviceArrangement;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public ServiceProvider getServiceProvider() { return serviceProvider; }
    public void setServiceProvider(ServiceProvider serviceProvider) { this.serviceProvider = serviceProvider; }
    public String getServiceProviderConfirmationNumber() { return serviceProviderConfirmationNumber; }
    public void setServiceProviderConfirmationNumber(String number) { this.serviceProviderConfirmationNumber = number; }
    public TimeFrame getTimeFrame() { return timeFrame; }
    public void setTimeFrame(TimeFrame timeFrame) { this.timeFrame = timeFrame; }

    public List<Entity> getParticipant() {
        if (participant == null) participant = new ArrayList<>();
        return participant;
    }

    public List<ParticipantConfirmation> getParticipantConfirmation() {
        if (participantConfirmation == null) participantConfirmation = new ArrayList<>();
        return participantConfirmation;
    }

    /** Providers that actually operate the service for the main provider (codeshares). */
    public List<ServiceProvider> getOutsourcedServiceProvider() {
        if (outsourcedServiceProvider == null) outsourcedServiceProvider = new ArrayList<>();
        return outsourcedServiceProvider;
    }

    public List<ServiceFeature> getServiceAvailable() {
        if (serviceAvailable == null) serviceAvailable = new ArrayList<>();
        return serviceAvailable;
    }

    public List<ServiceArrangement> getServiceArrangement() {
        if (serviceArrangement == null) serviceArrangement = new ArrayList<>();
        return serviceArrangement;
    }
}
