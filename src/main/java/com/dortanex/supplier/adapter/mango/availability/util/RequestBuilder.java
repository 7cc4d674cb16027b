/*
 * Builds an OTA low fare search request from a requested flight and the supplier credential. The
 * credential is turned into a point of sale and price request information once, and both parts go
 * into the request. The flight's from and to airports and its start time become a single
 * origin-destination entry. People in the request are counted by age group to fill the traveller
 * summary. The flight's locations must be airports and its time frame must be bounded with a
 * date-time start, or the casts throw ClassCastException.
 */
package com.dortanex.supplier.adapter.mango.availability.util;

import com.dortanex.supplier.adapter.mango.pos.CredentialResponse;
import com.dortanex.supplier.adapter.mango.pos.POSFactory;
import com.dortanex.transIT.tools.core.entity.EntityCounter;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.opentravel.ota._2003._05.OTAAirLowFareSearchRQ;
import org.opentravel.ota._2003._05.ObjectFactory;
import org.opentravel.ota._2003._05.OriginDestinationInformationType;
import org.opentravel.ota._2003._05.PassengerTypeQuantityType;
import org.opentravel.ota._2003._05.TimeInstantType;
import org.opentravel.ota._2003._05.TravelerInformationType;

/**
 * Used to extract a OTA Request from a supplier credential and T service request
 *
 */
public class RequestBuilder {

    /**
     * Create an OTA Air Lowest Fare Search from the user request
     *
     * @param requested
     * @param credentialInfo
     * @return an OTA Air Lowest Fare Search
     */
    public OTAAirLowFareSearchRQ createOTAAirLowFareSearchRQ(Flight requested, CredentialInfo credentialInfo) {

        ObjectFactory objectFactory = new ObjectFactory();
        OTAAirLowFareSearchRQ otaAirLowFareSearchRQ = objectFactory.createOTAAirLowFareSearchRQ();

        // The version is built from a string, so the BigDecimal keeps exactly the scale written,
        // 2.001.
        otaAirLowFareSearchRQ.setVersion(new BigDecimal("2.001"));

        // Set the pos
        CredentialResponse credentialResponse = POSFactory.buildPOS(credentialInfo.getCredential());
        // The same credential response also supplies the price request information near the end,
        // so it is built once and used for both.
        otaAirLowFareSearchRQ.setPOS(credentialResponse.getPos());

        // Add a multiple of one leg only contains one
        OTAAirLowFareSearchRQ.OriginDestinationInformation originDestinationInformation = new OTAAirLowFareSearchRQ.OriginDestinationInformation();
        OriginDestinationInformationType.OriginLocation originLocation = new OriginDestinationInformationType.OriginLocation();
        // Only the IATA code of each airport is sent; other airport details in the request are
        // dropped.
        originLocation.setLocationCode(((Airport) requested.getFrom()).getIataCode());
        originDestinationInformation.setOriginLocation(originLocation);
        OriginDestinationInformationType.DestinationLocation destinationLocation = new OriginDestinationInformationType.DestinationLocation();
        destinationLocation.setLocationCode(((Airport) requested.getTo()).getIataCode());
        originDestinationInformation.setDestinationLocation(destinationLocation);
        // Only the commence point of the time frame is read, so the requested completion time has
        // no effect on the search.
        BoundedTimeFrame timeFrame = (BoundedTimeFrame) requested.getTimeFrame();
        DateTimePoint commence = (DateTimePoint) timeFrame.getCommence();
        TimeInstantType timeInstantType = new TimeInstantType();
         //  'YYYY-MM-DDThh:mm:ss' format (1999-05-31T13:20:00.000-05:00)

        timeInstantType.setValue(commence.getDateTime().toXMLFormat());
        originDestinationInformation.setDepartureDateTime(timeInstantType);
        // Exactly one origin-destination entry is added, so the request always describes a single
        // one-way leg.
        otaAirLowFareSearchRQ.getOriginDestinationInformation().add(originDestinationInformation);

        // Extract the number of requested seats for each AgeGroup
        OTAAirLowFareSearchRQ.TravelerInfoSummary travelerInfoSummary = new OTAAirLowFareSearchRQ.TravelerInfoSummary();
        // Counts come from the requested flight itself, one pass per age group, and feed the
        // passenger type entries below.
        EntityCounter entityCounter = EntityCounterFactory.getInstance().getEntityCounter();
        int adultCount = entityCounter.countNumberOfPeopleByAgeGroup(requested, AgeGroup.ADULT);
        int childCount = entityCounter.countNumberOfPeopleByAgeGroup(requested, AgeGroup.CHILD);
        int infantCount = entityCounter.countNumberOfPeopleByAgeGroup(requested, AgeGroup.INFANT);

        // Add a traveller entry for each age group present  adult / child / infant
        if (adultCount > 0 ) {
            // An age group with a count of zero gets no entry. For example, 2 adults, 0 children
            // and 1 infant give two traveller entries, ADT 2 and INF 1. If all three counts are
            // zero, the traveller list stays empty.
            TravelerInformationType travelerInformationType = new TravelerInformationType();
            PassengerTypeQuantityType passengerTypeQuantityType = new PassengerTypeQuantityType();
            passengerTypeQuantityType.setCode("ADT");
            // The int count is turned into a string so the BigInteger can be built from it, which
            // keeps the value exact.
            passengerTypeQuantityType.setQuantity(new BigInteger("" + adultCount));
            travelerInformationType.getPassengerTypeQuantity().add(passengerTypeQuantityType);
            travelerInfoSummary.getAirTravelerAvail().add(travelerInformationType);
        }

        if (childCount > 0) {
            TravelerInformationType travelerInformationType = new TravelerInformationType();
            PassengerTypeQuantityType passengerTypeQuantityType = new PassengerTypeQuantityType();
            passengerTypeQuantityType.setCode("CHD");
            passengerTypeQuantityType.setQuantity(new BigInteger("" + childCount));
            travelerInformationType.getPassengerTypeQuantity().add(passengerTypeQuantityType);
            travelerInfoSummary.getAirTravelerAvail().add(travelerInformationType);
        }

        if (infantCount > 0) {
            TravelerInformationType travelerInformationType = new TravelerInformationType();
            PassengerTypeQuantityType passengerTypeQuantityType = new PassengerTypeQuantityType();
            passengerTypeQuantityType.setCode("INF");
            passengerTypeQuantityType.setQuantity(new BigInteger("" + infantCount));
            travelerInformationType.getPassengerTypeQuantity().add(passengerTypeQuantityType);
            travelerInfoSummary.getAirTravelerAvail().add(travelerInformationType);
        }

        // Pricing options come from the credential, not from the requested flight, so all searches
        // made with one credential share them.
        travelerInfoSummary.setPriceRequestInformation(credentialResponse.getPriceRequestInformation());
        otaAirLowFareSearchRQ.setTravelerInfoSummary(travelerInfoSummary);

        // The request is returned without being sent; the caller must submit it.
        return otaAirLowFareSearchRQ;
    }
}
