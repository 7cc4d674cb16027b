package com.dortanex.supplier.adapter.mango.availability.util;

import com.dortanex.integration.supplier.utilities.map.ObjectMap;
import com.dortanex.integration.supplier.utilities.map.ObjectMapFactory;
import com.dortanex.integration.supplier.utilities.settlement.EventContextProducer;
import com.dortanex.integration.supplier.utilities.settlement.EventContextProducerFactory;
import com.dortanex.integration.supplier.utilities.settlement.SettlementOptionsUtility;
import com.dortanex.integration.supplier.utilities.settlement.SettlementOptionsUtilityFactory;
import com.dortanex.supplier.adapter.mango.utilities.CostComponentUtility;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.PaymentIndicator;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.payment.RateSource;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.SupplierException;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;

import org.opentravel.ota._2003._05.AirItineraryPricingInfoType;
import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.FareInfoType;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;
import org.opentravel.ota._2003._05.OperatingAirlineType;
import org.opentravel.ota._2003._05.PricedItinerariesType;

/**
 * Used to extract a TransIT Availability Object from a Mango Availability Response Object.
 *
 */
public class ResponseBuilder {

    /**
     * This contains all settlement options based on a number of "rules" based on client specification and
     * event context (see settlementOptions.xml).
     */
    private static SettlementOptionsUtility settlementOptionsUtility = null;

    private static final Logger logger = Logger.getLogger(ResponseBuilder.class.getName());
    
    /**
     * Terms and conditions... where specified.
     */
    private static ObjectMap termsAndConditions;

    private static EventContextProducer eventContextProducer = EventContextProducerFactory.getInstance().getEventContextProducer();

	/**
	 * Keyed by operating airline code and used to map codeshare carriers other than "JE".
	 */
	private static ObjectMap serviceProviders;

    static {
        // Both mappings load when the class is initialised. If either load fails, the
        // RuntimeException aborts class initialisation and the class cannot be used afterwards.
        try {
            termsAndConditions = ObjectMapFactory.getInstance().createObjectMap(ResponseBuilder.class.getClassLoader().
            getResourceAsStream("mappings/termsAndConditions.xml"), null);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load terms and conditions", e);
        }
        
        try {
            serviceProviders = ObjectMapFactory.getInstance().createObjectMap(ResponseBuilder.class.getClassLoader().
            getResourceAsStream("mappings/serviceProviders.xml"), TransITJAXBContext.getContext());
        } catch (Exception e) {
            throw new RuntimeException("Failed to load service porviders", e);
        }   
    }
    
    /**
	 * Method responsible for creating a T availability object and populate and returning it
	 *
	 * @param serviceAvailabilityGroup
	 * @param otaAirLowFareSearchRS
	 * @param credentialInfo
	 * @return QuoteResponse
	 * @throws Exception
	 */
	public QuoteResponse createQuoteResponseFromMangoResponse(ServiceAvailabilityGroup serviceAvailabilityGroup, OTAAirLowFareSearchRS otaAirLowFareSearchRS, CredentialInfo credentialInfo, Map<String, String> iataCountryCodes) throws Exception {
	// Outer wrapper for all quotes
        QuoteResponse quoteResponse = new QuoteResponse();
        
        // Shouldn't get to this point host unavailability
        if (null == otaAirLowFareSearchRS.getSuccess() && otaAirLowFareSearchRS.getErrors() == null) {
            // An error is thrown only when both Success and Errors are absent. If both are
            // present, quotes and errors are both processed.
            throw new Exception("Error getting availability for Mango");
        }

        // When Success is present, PricedItineraries is dereferenced without a null check.
        if (null != otaAirLowFareSearchRS.getSuccess()) {
            // We have availability

            for (PricedItinerariesType.PricedItinerary pricedItinerary : otaAirLowFareSearchRS.getPricedItineraries().getPricedItinerary()) {
                // We really only care about the flight information from these bits, the actual fare info is extracted from pricing information
                Service available = createAvailable(pricedItinerary, credentialInfo);
                // Each itinerary adds one Service and one Quote. The quote wraps this same Service
                // object, which links the quote to its flight.
                serviceAvailabilityGroup.getAvailable().add(available);

                // The actual quote object
                Quote quote = createQuote(pricedItinerary, credentialInfo, available, iataCountryCodes);
                quoteResponse.getQuote().add(quote);
            }
        }

        if (otaAirLowFareSearchRS.getErrors() != null && otaAirLowFareSearchRS.getErrors().getError().size() > 0) {

            // Adds every error except time outs as a supplier exception
            for( ErrorType error : otaAirLowFareSearchRS.getErrors().getError()){

                // The comparison is on the exact type string. A null error type throws
                // NullPointerException. Every other error is reported with its value as details.
                if (error.getType().equals("1.NEX") == false) { // Ignore time outs
                    SupplierException supplierException = new SupplierException();
                    supplierException.setDetails(error.getValue());
                    supplierException.setSupplier("http://ww5.flymango.com");
                    quoteResponse.getSupplierException().add(supplierException);
                }
            }
        }

        
        // add the availability list to the quoteResponse
        quoteResponse.getAvailability().add(serviceAvailabilityGroup);
        // The group passed in is changed in place and added once, after all itineraries have been
        // processed.
        return quoteResponse;

    }

    /**
     * Create a minimal Service object to be contained in the available section of the service availability group,
     * this provides a reference between quotes / options and flights*
     *
     * @param pricedItinerary
     * @return a partially fillout out available (Flight object
     */
    private Service createAvailable(PricedItinerariesType.PricedItinerary pricedItinerary, CredentialInfo credentialInfo) {


	    // just extract the first leg because we ignore any other legs passed back from mango
        Flight flight = new Flight();

        // Only the first option and its first segment are used. An empty list throws
        // IndexOutOfBoundsException.
        AirItineraryType.OriginDestinationOptions.OriginDestinationOption originDestinationOption = pricedItinerary.getAirItinerary().getOriginDestinationOptions().getOriginDestinationOption().get(0);
        BookFlightSegmentType bookFlightSegementType = originDestinationOption.getFlightSegment().get(0);

        // Stopovers are placeholder Airports without codes, one for each stop. The URI is built
        // next from the segment's departure time string.
        flight.getVia().addAll(createStopOvers (bookFlightSegementType));
        
        // Create uri for the flight
        flight.setUri(FlightURIUtility.generateFlightUri(bookFlightSegementType.getFlightNumber(), bookFlightSegementType.getDepartureDateTime().toString()));

        // Add the unique identifier
        flight.setId("a" + UUID.randomUUID().toString());

        // Flight number prefixed with the airline code
        flight.setNumber("JE " + bookFlightSegementType.getFlightNumber());

        // Airports
        Airport from = new Airport();
        from.setIataCode(bookFlightSegementType.getDepartureAirport().getLocationCode());
        flight.setFrom(from);
        Airport to = new Airport();
        to.setIataCode(bookFlightSegementType.getArrivalAirport().getLocationCode());
        flight.setTo(to);

        // Time Frames
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        // Commence and complete are taken straight from the segment's departure and arrival times.
        DateTimePoint commence = new DateTimePoint ();
        commence.setDateTime(bookFlightSegementType.getDepartureDateTime());
        timeFrame.setCommence(commence);
        DateTimePoint complete = new DateTimePoint ();
        complete.setDateTime(bookFlightSegementType.getArrivalDateTime());
        timeFrame.setComplete(complete);
        flight.setTimeFrame(timeFrame);
        // The main provider is always Mango ("JE"), even when another airline operates the
        // segment.
        flight.setServiceProvider (createServiceProvider());
        
        // The operating airline must be present, or this throws NullPointerException. Non-"JE"
        // carriers without a mapping are silently left out.
        if (!bookFlightSegementType.getOperatingAirline().getCode().equals("JE")){
            ServiceProvider outsourcedSP = createAnyOutsourcingServiceProviders(bookFlightSegementType.getOperatingAirline());
            if (outsourcedSP != null){
                flight.getOutsourcedServiceProvider().add(outsourcedSP);
            }
        }
        
        // Can only request one cabin, need to know if this was economy or business ?
        // Check first segment to figure out what cabin was requested in response
        SeatConfiguration seatConfig = new SeatConfiguration();
        SeatClass seatClass = new SeatClass();
        // The class is always ECONOMY. Only the provider-specific class changes, and it takes the
        // same fare reference value that is embedded in the quote URI.
        seatClass.setIndustryClass(IndustrySeatClass.ECONOMY);

        // The null checks cover the list, its first element and the value. At least one FareInfo
        // must exist, and a non-null FareReference list must hold at least one entry, or get(0)
        // throws.
        if (pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference() != null &&
        pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference().get(0) != null
        && pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference().get(0).getValue() != null) {
            seatClass.setProviderSpecificClass(pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference().get(0).getValue());
        }
        seatConfig.setClazz(seatClass);
        flight.getSeat().add(seatConfig);

        return flight;
    }

	/**
	 * Method used to check if the service provider that outsourced the flight segment 
	 * is one that we have a mapping for in the file serviceProviders.xml. If not the corresponding
	 * service provider is not returned. 
	 * 
	 * @param operatingAirline
	 * @return ServiceProvider outsourcing airline for a flight segment
	 */
	private ServiceProvider createAnyOutsourcingServiceProviders(OperatingAirlineType operatingAirline) {
		List<ServiceProvider> outsourcedServiceProviders = serviceProviders.get(ServiceProvider.class, new String[] {operatingAirline.getCode()});
	    // Only the first mapping is used. Returns null when the code has no mapping.
	    if (!outsourcedServiceProviders.isEmpty())
	        return outsourcedServiceProviders.get(0);
	    return null;
	}

	/**
     * Create a service provider
     *
     * @return serviceProvider
     */
    private ServiceProvider createServiceProvider ()  {

        // A new instance is built for every flight, so flights never share one provider object.
        ServiceProvider serviceProvider = new ServiceProvider();
        serviceProvider.setName("Mango");
        serviceProvider.setUri("http://ww5.flymango.com");

        IndustryIdentifier identifier = new IndustryIdentifier();
        identifier.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
        identifier.setIdentifier("JE");
        serviceProvider.getIndustryIdentifier().add(identifier);

        return serviceProvider;
    }



    /**
     * Return a collection of ariports that the flight stopped over
     *
     * @param bookFlightSegementType
     * @return  stopovers or empty
     */
    private Collection<Airport> createStopOvers (BookFlightSegmentType bookFlightSegementType) {
        Collection<Airport> stops = new ArrayList<Airport>();

        // A null StopQuantity produces an empty collection.
        if (bookFlightSegementType.getStopQuantity() != null) {

            // Create stopovers as necessary
            for (long i = 0; i < bookFlightSegementType.getStopQuantity().longValue(); i++) {
                // No IATA code is set. For example, StopQuantity 2 yields two empty Airport
                // entries.
                Airport stop = new Airport();
                stops.add(stop);
            }
        }
        return stops;
    }


    /**
     * Create  quote object based on the first leg.   Note complicated due to added settlement options / multiples wrappers etc
     *
     *
     * @param pricedItinerary
     * @param credentialInfo
     * @return a quote
     */
    private Quote createQuote(PricedItinerariesType.PricedItinerary pricedItinerary, CredentialInfo credentialInfo, Service flight, Map<String, String> iataCountryCodes) throws DatatypeConfigurationException {
	    Quote quote = new Quote();
        ObjectFactory availObjectFactory = new ObjectFactory();
        // The flight is wrapped as a JAXB element. The settlement lookup later reads it back from
        // quote.getService(), so this add must come first.
        quote.getService().add(availObjectFactory.createQuoteService(flight));

        // Create id for the quote
        String quoteId = "a" + UUID.randomUUID().toString();

        // The quote ID is random per call. The "a" prefix matches the flight ID format.
        quote.setId(quoteId);

        // Set quote uri with res book desig code in middle
        quote.setUri(QuoteURIUtility.generateQuoteUri(pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference().get(0).getValue()));

        // Set the supplier id to the fare reference
        String  supplierId;
        // The supplier identifier is the same fare reference value that is embedded in the quote
        // URI.
        try {
            supplierId = pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getFareReference().get(0).getValue();
            quote.setSupplierIdentifier(supplierId);
        } catch (Exception e) {}

        quote.setSource("http://ww5.flymango.com");

        RateSource rateSource = new RateSource();
        rateSource.setRateOwner(credentialInfo.getCorporateInfo());
        rateSource.setCredential(credentialInfo.getUri());
        // standard, plus or flex
        if (pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getNegotiatedFareCode() != null &&
                pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getNegotiatedFareCode().equals("MYM100")) {
            // The first fare's negotiated code decides the name: "MYM100" gives Flex and "MYM200"
            // gives Plus. Anything else, including null, gives Standard.
            rateSource.setName("Flex");
        } else if (pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getNegotiatedFareCode() != null &&
                pricedItinerary.getAirItineraryPricingInfo().getFareInfos().getFareInfo().get(0).getNegotiatedFareCode().equals("MYM200")) {
            rateSource.setName("Plus");
        } else {
            rateSource.setName("Standard");
        }

        rateSource.setRateType(credentialInfo.getRateType());
        quote.setRateSource(rateSource);

        // Set the expiration
        GregorianCalendar now = ClockFactory.getClock().getNow(GregorianCalendar.class);
        // The quote expires 14 minutes after the clock's current time. For example, a quote made
        // at 10:00 expires at 10:14.
        now.add(Calendar.MINUTE, 14);
        quote.setExpiry(SchemaDateTimeUtility.newXMLGregorianCalendar(now));

        try {
            if (pricedItinerary.getAirItineraryPricingInfo() != null) {
                // Any failure here is logged and rethrown as a RuntimeException carrying only the
                // message, not the original exception.
                quote.getCostComponent().add(CostComponentUtility.createCostComponent(pricedItinerary.getAirItineraryPricingInfo(), iataCountryCodes));
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage());
            throw new RuntimeException(e.getMessage());
        }

        quote.getBookVia().add("http://ww5.flymango.com");

        // Settlement Options
        if (settlementOptionsUtility == null){
            // The utility is loaded on the first quote and reused after that. If loading fails,
            // the field stays null, so the next call tries again.
            try {
                InputStream settlementOptions = ResponseBuilder.class.getClassLoader().getResourceAsStream("mappings/settlementOptions.xml");
                settlementOptionsUtility = SettlementOptionsUtilityFactory.getInstance().getSettlementOptionsUtility(settlementOptions);
            } catch (Exception e) {
                throw new RuntimeException("Failed to initialise settlement options", e);
            }
        }              
        try {
        	// This time is read separately from the expiry time, so the two can differ slightly.
        	GregorianCalendar currentTime = ClockFactory.getClock().getNow(GregorianCalendar.class);
			Collection<Service> services = JAXBElementUtility.getObjectsByType(Service.class, quote.getService());
            List<PaymentIndicator> settlementOptions = settlementOptionsUtility.getSettlementOptions(credentialInfo.getCorporateInfo(), "http://ww5.flymango.com", eventContextProducer.createQuoteEventContext(currentTime, services));
            // Missing settlement options are not fatal. The quote is still returned, with only a
            // warning logged.
            if (!settlementOptions.isEmpty()){
                quote.getSettlementOption().addAll(settlementOptions);
            }
            else{
                logger.warning(String.format("No settlement options found for client %s, flight %s, quote time %tc", credentialInfo.getCorporateInfo(), flight.getUri(), currentTime));
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to determine settlement options", e);
        }        
        
        // Terms and conditions, where specified
        try{
            // Terms are looked up by corporate info. With no mapping, next() throws. The exception
            // is caught and logged, and the quote is returned without terms.
            quote.setTermsAndConditionsOfAcceptance(
            termsAndConditions.get(String.class, new String[]{credentialInfo.getCorporateInfo()}).iterator().next());    	
        }
        catch (Exception e){
        	logger.log(Level.SEVERE, "Failed to set terms and conditions for quote", e);
        }

        return quote;
    }

}
