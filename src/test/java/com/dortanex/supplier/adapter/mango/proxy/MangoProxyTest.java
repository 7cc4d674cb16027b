/*
 * Drives MangoProxy's search, booking, read and payment calls end to end against a MangoServer on
 * a local port, and checks the OTA replies. Requests come from the adapter's own builders, using a
 * shared credential and a JE 101 flight on DAY, so the tests also exercise those builders. Each
 * proxy call must log exactly one outbound and one inbound message on the handler chain's logger.
 * RECORDER collects these into MESSAGES, and assertThroughChain checks and clears them after each
 * call. The booking test runs as one sequence in which each step uses the reference or reservation
 * that the previous step returned.
 */
package com.dortanex.supplier.adapter.mango.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortanex.supplier.adapter.mango.availability.util.QuoteURIUtility;
import com.dortanex.supplier.adapter.mango.availability.util.RequestBuilder;
import com.dortanex.supplier.adapter.mango.booking.util.TicketAdvisoryDateParser;
import com.dortanex.supplier.adapter.mango.pos.POSFactory;
import com.dortanex.supplier.adapter.mango.utilities.CostComponentUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Gender;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opentravel.ota._2003._05.AirItineraryPricingInfoType;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;
import org.opentravel.ota._2003._05.OTAReadRQ;
import org.opentravel.ota._2003._05.PricedItinerariesType.PricedItinerary;
import org.opentravel.ota._2003._05.SuccessType;
import org.opentravel.ota._2003._05.TravelerInfoType;
import org.opentravel.ota._2003._05.UniqueIDType;

import standin.MangoServer;

/** MangoProxy's four calls against a running stand-in of the airline's reservation system. */
public class MangoProxyTest {
    /**
     * The OTA 2003/05 namespace, used both as the credential's default namespace and in the schema
     * location expected on outbound messages.
     */
    private static final String OTA = "http://www.opentravel.org/OTA/2003/05";
    /**
     * Logger whose records RECORDER captures; its level and handler are changed for the whole
     * class in startServer and restored in stopServer.
     */
    private static final Logger CHAIN_LOG = Logger.getLogger("com.dortanex.xml.ws.confabulation.handlers.logging.LogMessage");
    /**
     * Thread-safe list, because the handler may publish from whichever thread sends a message
     * while the test thread reads and clears the list.
     */
    private static final List<String> MESSAGES = new CopyOnWriteArrayList<>();
    /**
     * Keeps only each record's message text; flush and close have nothing to release.
     */
    private static final Handler RECORDER = new Handler() {
        public void publish(LogRecord record) {
            MESSAGES.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    /**
     * Travel day a week ahead, taken in UTC+2 (the offset written into the flight times), so
     * departures lie in the future and the date matches the segment's departure date.
     */
    private static final LocalDate DAY = LocalDate.now(ZoneOffset.ofHours(2)).plusDays(7);

    private static MangoServer server;
    private static MangoProxy proxy;
    private static CredentialInfo flex;
    private static Level chainLogLevel;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, and the port actually used is read back with getPort to build the
        // proxy URL.
        server = MangoServer.start(0);
        proxy = new MangoProxy(new URL("http://127.0.0.1:" + server.getPort() + "/"));
        flex = new CredentialInfo();
        // Credential shared by all tests: a POS Source with a requestor, and a ZAR price request
        // with negotiated fare code MYM100, which the search reply must echo. newDefaultNSInstance
        // gives a namespace-aware parser.
        flex.setCredential(DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(new ByteArrayInputStream((
                "<Credential xmlns='" + OTA + "'><POS><Source PseudoCityCode='JNBJE08AA' ISOCountry='ZA' ISOCurrency='ZAR'>"
                + "<RequestorID Type='5' ID='TRAVELCO1'/></Source></POS><TravelerInfoSummary><PriceRequestInformation"
                + " CurrencyCode='ZAR'><NegotiatedFareCode>MYM100</NegotiatedFareCode></PriceRequestInformation>"
                + "</TravelerInfoSummary></Credential>").getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        // The previous level is kept so that stopServer can restore it; FINE stops this logger
        // from filtering out records at that level.
        chainLogLevel = CHAIN_LOG.getLevel();
        CHAIN_LOG.setLevel(Level.FINE);
        CHAIN_LOG.addHandler(RECORDER);
    }

    @AfterClass
    public static void stopServer() {
        // Undoes the logger changes made in startServer before the server stops.
        CHAIN_LOG.removeHandler(RECORDER);
        CHAIN_LOG.setLevel(chainLogLevel);
        server.stop();
    }

    @Before
    public void forgetMessages() {
        // Starts each test with an empty log, so assertThroughChain sees only the messages from
        // that test's own calls.
        MESSAGES.clear();
    }

    @Test
    public void searchFindsEachFareClassOfTheRouteOrAnswersErrors() throws Exception {
        RequestBuilder requests = new RequestBuilder();
        OTAAirLowFareSearchRS found = proxy.findMangoAvailability(requests.createOTAAirLowFareSearchRQ(flight("JNB", "CPT"), flex));
        assertThroughChain("OTA_AirLowFareSearchRQ", "OTA_AirLowFareSearchRS");
        assertNotNull(found.getSuccess());
        List<PricedItinerary> itineraries = found.getPricedItineraries().getPricedItinerary();
        // A JNB to CPT search with the shared credential must give exactly two priced itineraries.
        assertEquals(2, itineraries.size());
        BookFlightSegmentType segment = itineraries.get(0).getAirItinerary().getOriginDestinationOptions()
                .getOriginDestinationOption().get(0).getFlightSegment().get(0);
        // The segment's flight number is 101, without the JE carrier code that the request's
        // flight number carried, and its departure keeps the +02:00 offset.
        assertEquals("101 " + DAY + "T07:00:00+02:00", segment.getFlightNumber() + " " + segment.getDepartureDateTime());
        // The expected total below is 2 × (1050.00 + 85.50 + 38.00) = 2347.00, written in minor
        // units as 234700.
        AirItineraryPricingInfoType pricing = itineraries.get(0).getAirItineraryPricingInfo();
        AirItineraryPricingInfoType.FareInfos.FareInfo fare = pricing.getFareInfos().getFareInfo().get(0);
        // The first fare reference is fare class Y, and the negotiated fare code is the
        // credential's MYM100.
        assertEquals("Y MYM100", fare.getFareReference().get(0).getValue() + " " + fare.getNegotiatedFareCode());
        // an adult and a child pay 1050.00 + 85.50 + 38.00 each, the infant nothing
        assertEquals(new BigDecimal("234700"), pricing.getItinTotalFare().getTotalFare().getAmount());

        // A second search, CPT to DUR, must fail: no Success element, and a first error whose type
        // is anything but 1.NEX.
        OTAAirLowFareSearchRS none = proxy.findMangoAvailability(requests.createOTAAirLowFareSearchRQ(flight("CPT", "DUR"), flex));
        assertThroughChain("OTA_AirLowFareSearchRQ", "OTA_AirLowFareSearchRS");
        assertNull(none.getSuccess());
        assertNotEquals("1.NEX", none.getErrors().getError().get(0).getType());
    }

    @Test
    public void bookingIsReadPaidOnceAndCancelled() throws Exception {
        BookingInstruction instruction = new BookingInstruction();
        instruction.setQuote(QuoteURIUtility.generateQuoteUri("Y"));
        Flight flight = flight("JNB", "CPT");
        instruction.getServiceInformation().add(flight);
        // The flight's first participant, the adult with the email contact, is the arranger here
        // and again for the cancellation.
        Person arranger = (Person) flight.getParticipant().get(0);
        instruction.setTravelArranger(arranger);
        OTAAirBookRS booked = proxy.makeMangoBooking(new com.dortanex.supplier.adapter.mango.booking.util.RequestBuilder()
                .buildBookingRequest(instruction, flex));
        assertThroughChain("OTA_AirBookRQ", "OTA_AirBookRS");
        String reference = reservation(booked).getBookingReferenceID();
        // A booking reference is six upper-case letters or digits; the reference itself is the
        // failure message.
        assertTrue(reference, reference.matches("[A-Z0-9]{6}"));
        // The booking reply must also hold an ADTK special service request whose text matches the
        // ticket advisory pattern that TicketAdvisoryDateParser reads.
        assertTrue(reservation(booked).getTravelerInfo().getSpecialReqDetails().stream()
                .flatMap(details -> details.getSpecialServiceRequests().getSpecialServiceRequest().stream())
                .anyMatch(ssr -> "ADTK".equals(ssr.getSSRCode())
                        && TicketAdvisoryDateParser.TICKET_ADVISORY_PATTERN.matcher(ssr.getText()).find()));

        OTAReadRQ read = new OTAReadRQ();
        // The read request reuses the POS built from the same credential, and the payment request
        // later takes its POS from here as well.
        read.setPOS(POSFactory.buildPOS(flex.getCredential()).getPos());
        read.setReadRequests(new OTAReadRQ.ReadRequests());
        read.getReadRequests().getReadRequest().add(new OTAReadRQ.ReadRequests.ReadRequest());
        read.getReadRequests().getReadRequest().get(0).setUniqueID(new UniqueIDType());
        read.getReadRequests().getReadRequest().get(0).getUniqueID().setID(reference);
        // Viewing a booking is answered with an OTA_AirBookRS, as the chain check below expects.
        AirReservationType stored = reservation(proxy.viewMangoBooking(read));
        assertThroughChain("OTA_ReadRQ", "OTA_AirBookRS");
        assertEquals(reference, stored.getBookingReferenceID());

        Invoice invoice = new Invoice();
        invoice.setSupplierInvoiceNumber(reference);
        // The invoice total is built from the stored booking's prices; both airports map to ZA.
        invoice.setTotal(CostComponentUtility.createCostComponent(stored.getPriceInfo(), Map.of("JNB", "ZA", "CPT", "ZA")));
        Card card = new Card();
        card.setIssuer("VISA");
        card.setCardHolderName("ANN SMITH");
        card.setNumber("4111111111111111");
        // The card's validity ends two years after DAY, so the card is still valid on the travel
        // day.
        card.setValidityPeriod(new BoundedTimeFrame());
        card.getValidityPeriod().setComplete(new DatePoint());
        ((DatePoint) card.getValidityPeriod().getComplete()).setDate(xml(DAY.plusYears(2).toString()));
        OTAAirBookModifyRQ payment = new com.dortanex.supplier.adapter.mango.payment.util.RequestBuilder()
                .buildOTAAirBookModifyRQ(read.getPOS(), invoice, card, stored);
        OTAAirBookRS paid = proxy.makeMangoPayment(payment);
        assertThroughChain("OTA_AirBookModifyRQ", "OTA_AirBookRS");
        assertNull(paid.getErrors());
        assertEquals(reference, reservation(paid).getBookingReferenceID());
        // Sending the same payment a second time must be refused: no success or reservation
        // entries, and an error whose text names the booking reference.
        OTAAirBookRS paidAgain = proxy.makeMangoPayment(payment);
        assertThroughChain("OTA_AirBookModifyRQ", "OTA_AirBookRS");
        assertTrue(paidAgain.getSuccessAndWarningsAndAirReservation().isEmpty());
        assertTrue(paidAgain.getErrors().getError().get(0).getValue().contains(reference));

        // A cancellation is also an OTA_AirBookModifyRQ, so it goes through makeMangoPayment. It
        // is built from the reference, the credential, the original services, the quote and the
        // arranger.
        OTAAirBookRS cancelled = proxy.makeMangoPayment(new com.dortanex.supplier.adapter.mango.cancellation.util.RequestBuilder()
                .createCancelRequest(reference, flex, instruction.getServiceInformation(), instruction.getQuote(), arranger));
        assertThroughChain("OTA_AirBookModifyRQ", "OTA_AirBookRS");
        // Only the first entry of the reply is checked, and it must be a SuccessType.
        assertTrue(cancelled.getSuccessAndWarningsAndAirReservation().get(0) instanceof SuccessType);
    }

    @Test
    public void specialServiceRequestsReferToTheFlightSegmentsOnly() throws Exception {
        // a hotel stay between the two flights: the flight segments are 1 and 2
        List<Service> services = List.of(flight("JNB", "CPT"), new Service() { }, flight("JNB", "CPT"));
        // The arranger is the first participant of the first flight.
        Person arranger = (Person) services.get(0).getParticipant().get(0);
        BookingInstruction instruction = new BookingInstruction();
        instruction.setQuote(QuoteURIUtility.generateQuoteUri("Y"));
        instruction.getServiceInformation().addAll(services);
        instruction.setTravelArranger(arranger);
        // Both requests are only built, never sent, so nothing is logged and assertThroughChain is
        // not used in this test.
        TravelerInfoType booking = new com.dortanex.supplier.adapter.mango.booking.util.RequestBuilder()
                .buildBookingRequest(instruction, flex).getTravelerInfo();
        TravelerInfoType cancellation = new com.dortanex.supplier.adapter.mango.cancellation.util.RequestBuilder()
                .createCancelRequest("ABC123", flex, services, instruction.getQuote(), arranger).getAirReservation().getTravelerInfo();
        // In both requests, the first special service request must refer to flight RPHs 1 and 2.
        // These are the numbers of the two flights when the middle non-flight service is left out
        // of the count.
        for (TravelerInfoType travelerInfo : List.of(booking, cancellation)) {
            assertEquals(List.of("1", "2"), travelerInfo.getSpecialReqDetails().get(0).getSpecialServiceRequests()
                    .getSpecialServiceRequest().get(0).getFlightRefNumberRPHList());
        }
    }

    /** The last call's request went out through the chain with its schema location, and its reply came back through it. */
    private static void assertThroughChain(String request, String reply) {
        // Exactly two messages are expected, one request and one reply; the whole list is the
        // failure message, so a mismatch shows what was logged.
        assertEquals(MESSAGES.toString(), 2, MESSAGES.size());
        // The outbound message must carry an xsi:schemaLocation that pairs the OTA namespace with
        // the request's schema file, such as OTA_ReadRQ.xsd for a read.
        assertTrue(MESSAGES.get(0), MESSAGES.get(0).startsWith("Outbound message: ")
                && MESSAGES.get(0).contains("xsi:schemaLocation=\"" + OTA + " " + request + ".xsd\""));
        assertTrue(MESSAGES.get(1), MESSAGES.get(1).startsWith("Inbound message: ") && MESSAGES.get(1).contains(reply));
        // Clearing here lets one test check several calls in a row.
        MESSAGES.clear();
    }

    private static AirReservationType reservation(OTAAirBookRS reply) {
        // A successful reply lists Success first and the reservation second; if the first entry is
        // anything else, the errors become the failure message.
        assertTrue(String.valueOf(reply.getErrors()), reply.getSuccessAndWarningsAndAirReservation().get(0) instanceof SuccessType);
        // The cast throws ClassCastException if the second entry is not a reservation.
        return (AirReservationType) reply.getSuccessAndWarningsAndAirReservation().get(1);
    }

    /** JE 101's departure and arrival on DAY between the airports, for an adult (with an email), a child and an infant. */
    private static Flight flight(String from, String to) throws Exception {
        Flight flight = new Flight();
        // The flight number includes the JE carrier code, and the provider's IATA identifier
        // repeats it.
        flight.setNumber("JE 101");
        flight.setServiceProvider(new ServiceProvider());
        flight.getServiceProvider().getIndustryIdentifier().add(new IndustryIdentifier());
        flight.getServiceProvider().getIndustryIdentifier().get(0).setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
        flight.getServiceProvider().getIndustryIdentifier().get(0).setIdentifier("JE");
        flight.setFrom(new Airport());
        ((Airport) flight.getFrom()).setIataCode(from);
        flight.setTo(new Airport());
        ((Airport) flight.getTo()).setIataCode(to);
        // Departure at 07:00 and arrival at 09:10 on DAY, both at +02:00.
        BoundedTimeFrame times = new BoundedTimeFrame();
        times.setCommence(new DateTimePoint());
        ((DateTimePoint) times.getCommence()).setDateTime(xml(DAY + "T07:00:00+02:00"));
        times.setComplete(new DateTimePoint());
        ((DateTimePoint) times.getComplete()).setDateTime(xml(DAY + "T09:10:00+02:00"));
        flight.setTimeFrame(times);
        // The adult must come first because the tests take participant 0 as the arranger. The
        // infant's birth date is exactly one year before DAY, so it stays an infant on the travel
        // day.
        flight.getParticipant().addAll(List.of(person("Ann", AgeGroup.ADULT, "1980-03-05"),
                person("Ben", AgeGroup.CHILD, "2016-07-01"), person("Cara", AgeGroup.INFANT, DAY.minusYears(1).toString())));
        EMail email = new EMail();
        email.setAddress("ann.smith@travelco.example.com");
        email.setPurpose("http://en.wikipedia.org/wiki/Employment");
        // Only the adult gets the email contact.
        flight.getParticipant().get(0).getContact().add(email);
        return flight;
    }

    private static Person person(String firstName, AgeGroup ageGroup, String birthDate) throws Exception {
        // Every person is female with the same surname; only the first name, age group and birth
        // date vary.
        Person person = new Person();
        person.setName(new PersonName());
        person.getName().setFirstName(firstName);
        person.getName().setSurName("Smith");
        person.setAgeGroup(ageGroup);
        person.setGender(Gender.FEMALE);
        person.setBirthDate(xml(birthDate));
        return person;
    }

    private static XMLGregorianCalendar xml(String lexical) throws Exception {
        // Parses an xsd date or dateTime lexical form; a malformed string makes DatatypeFactory
        // throw IllegalArgumentException.
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(lexical);
    }
}
