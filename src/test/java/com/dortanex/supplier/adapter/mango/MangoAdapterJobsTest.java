/*
 * Runs the adapter's quote, book, pay, cancel and modify operations end to end, as a SOAP client
 * of the adapter's published endpoint, against a locally started airline server. startServers
 * starts that server, probes a second free port for the adapter's endpoint, starts the host there
 * and builds the client port from the endpoint's live WSDL. The tests run in name order because
 * later ones read the static quotes and bookings lists that earlier ones fill. Builder helpers
 * assemble each request: flight and party for quotes, instruction for bookings, card and payment
 * for payments, cancel for cancellations. The last test restarts the airline server and pushes new
 * URLs into the running adapter.
 */
package com.dortanex.supplier.adapter.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Gender;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.settlement.PaymentException;
import com.dortanex.transit._2008a.settlement.PaymentGroup;
import com.dortanex.transit._2008a.settlement.PaymentInstruction;
import com.dortanex.transit._2008a.settlement.PaymentResult;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.transit._2008a.suppliers.QuoteRequest;
import com.dortanex.transit._2008a.suppliers.Requirement;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierCancellationRequest;
import com.dortanex.transit._2008a.suppliers.SupplierModifyBookingRequest;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.Travel;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;
import com.dortanex.transit._2008a.supplierssoap.Supplier;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Service;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.AdapterHost;
import standin.HostedSupplier;
import standin.MangoServer;

/**
 * The adapter's jobs as the platform runs them: through its published SOAP endpoint, hosted by
 * AdapterHost, against the stand-in airline MangoServer. The jobs build on each other (a booking
 * needs a quote, a payment a booking), so they run in name order and share what they got.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MangoAdapterJobsTest {
    /**
     * Set as the requesting company on every quote request that quote builds.
     */
    private static final String CLIENT = "http://client.example.com/travelco";
    /**
     * Used as the purpose of each traveller's e-mail contact in person.
     */
    private static final String WORK = "http://en.wikipedia.org/wiki/Employment";
    /** Two adults and a child, fare plus taxes each, by fare class (standin/schedule.txt, JE101). */
    private static final Map<String, BigDecimal> JNB_CPT_PRICE =
            Map.of("Y", new BigDecimal("3520.50"), "K", new BigDecimal("2440.50"));

    /**
     * Not final because test f stops this server and replaces it with a new one.
     */
    private static MangoServer mango;
    private static AdapterHost host;
    private static Supplier supplier;
    /**
     * Filled by test a and read by test b through quoteFrom and quotes.get(0); if test a recorded
     * nothing, test b fails inside those lookups rather than at an assertion.
     */
    private static final List<Quote> quotes = new ArrayList<>();
    /**
     * Filled by test b in instruction order, with the Flex booking at index 0 and the Standard
     * booking at index 1; test c pays both and test d cancels index 0.
     */
    private static final List<BookingConfirmation> bookings = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the server pick a free port, which url later reads back through getPort.
        mango = MangoServer.start(0);
        int port;
        // The socket is closed by try-with-resources before AdapterHost binds the same port; an
        // open socket would make that bind fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String address = "http://127.0.0.1:" + port + "/mango";
        // The service URL and the booking URL both point at the one airline server; test f
        // replaces the same two settings.
        host = AdapterHost.start(address, url(mango), url(mango));
        // The WSDL is fetched from the running endpoint, so the host must already be started at
        // this point.
        supplier = Service.create(new URL(address + "?wsdl"), HostedSupplier.SERVICE).getPort(Supplier.class);
    }

    @AfterClass
    public static void stopServers() {
        // Each server is checked for null because a failure part way through startServers leaves
        // later fields unset. The adapter stops before the server it calls.
        if (host != null) {
            host.stop();
        }
        if (mango != null) {
            mango.stop();
        }
    }

    @Test
    public void a_quoteGivesEconomyFaresOfEachCredential() throws Exception {
        // Economy and business for the same route go in one request. Availability entries follow
        // request order, so index 0 is the economy flight, which has offers, and index 1 is the
        // business flight, which has none.
        QuoteResponse response = quote(flight("JNB", "CPT", IndustrySeatClass.ECONOMY),
                flight("JNB", "CPT", IndustrySeatClass.BUSINESS));

        assertTrue(response.getSupplierException().isEmpty());
        assertFalse(response.getAvailability().get(0).getAvailable().isEmpty());
        assertTrue(response.getAvailability().get(1).getAvailable().isEmpty());
        // Collects the rate source names so the test can check that both credentials produced
        // quotes.
        Set<String> rateSources = new HashSet<>();
        for (Quote quote : response.getQuote()) {
            rateSources.add(quote.getRateSource().getName());
            Flight flight = (Flight) quote.getService().get(0).getValue();
            Cost cost = cost(quote);
            // The expected price is looked up by the quoted seat's provider class. compareTo is
            // used because BigDecimal.equals also compares scale, so 3520.5 would not equal
            // 3520.50. A class other than Y or K finds no entry and throws NullPointerException.
            assertEquals(0, JNB_CPT_PRICE.get(flight.getSeat().get(0).getClazz().getProviderSpecificClass())
                    .compareTo(cost.getAmount()));
            // Both airports on this route give DOMESTIC; test f expects INTERNATIONAL for another
            // route.
            assertEquals("DOMESTIC", cost.getCostComponentType());
            assertFalse(quote.getSettlementOption().isEmpty());
            assertNotNull(quote.getTermsAndConditionsOfAcceptance());
        }
        assertEquals(Set.of("Standard", "Flex"), rateSources);
        // Keeps every quote for the booking test and for quoteFrom.
        quotes.addAll(response.getQuote());

        // A request with no QuoteRequest must be refused with an InsufficientInformation fault,
        // not answered.
        try {
            supplier.provideQuote(new SupplierQuoteRequest());
            fail("an empty quote request was answered");
        } catch (InsufficientInformation expected) {
        }
    }

    @Test
    public void b_bookGivesConfirmationsInvoicedAtTheQuotedPrice() throws Exception {
        // one quote of each login credential
        List<Quote> booked = List.of(quoteFrom("Flex"), quoteFrom("Standard"));
        // Both instructions go in one request; results come back one per instruction in the same
        // order, which the loop below relies on.
        SupplierBookingRequest request = new SupplierBookingRequest();
        // instruction replaces the participants of the quote's own Flight, so the quote held in
        // quotes is changed too.
        request.getBookingInstruction().add(instruction(booked.get(0), party()));
        // a traveller whose gender is not known is booked all the same
        List<Entity> ungendered = party();
        ((Person) ungendered.get(2)).setGender(null);
        request.getBookingInstruction().add(instruction(booked.get(1), ungendered));
        List<BookingResult> results = supplier.book(request).getBookingResult();

        // the ticketing advisory: tomorrow (airline time), 23:59
        LocalDate tomorrow = LocalDate.now(ZoneOffset.ofHours(2)).plusDays(1);
        // Index i pairs each result with the quote booked by instruction i.
        for (int i = 0; i < 2; i++) {
            // expect turns an exception result into a failure that shows its description.
            BookingConfirmation confirmation = expect(BookingConfirmation.class, results.get(i));
            // The invoice total must equal the quoted amount, compared by value.
            assertEquals(0, cost(booked.get(i)).getAmount().compareTo(confirmation.getInvoice().getTotal().getCost().getAmount()));
            XMLGregorianCalendar settleBy = confirmation.getInvoice().getSettleBy();
            // Tomorrow is taken from today's date at UTC+2, the advisory's zone, so a run near
            // midnight in another zone still expects the airline's tomorrow. Only the day of month
            // is compared. getTimezone is in minutes, so 2 * 60 means +02:00.
            assertEquals(tomorrow.getDayOfMonth(), settleBy.getDay());
            assertEquals(23, settleBy.getHour());
            assertEquals(59, settleBy.getMinute());
            // the advisory's 11:59PM is South African time
            assertEquals(2 * 60, settleBy.getTimezone());
            // Recorded in request order, so index 0 is the Flex booking.
            bookings.add(confirmation);
        }

        // The third member of the party, the child, loses the birth date; BookingControllerTest
        // shows the message this causes.
        List<Entity> undated = party();
        ((Person) undated.get(2)).setBirthDate(null);
        request = new SupplierBookingRequest();
        request.getBookingInstruction().add(instruction(quotes.get(0), undated));
        try {
            supplier.book(request);
            fail("a participant without a birth date was booked");
        } catch (InsufficientInformation expected) {
        }
    }

    @Test
    public void c_payGivesReceiptsOnceAndOnlyForCompleteCards() throws Exception {
        // One payment group covers both bookings; one result comes back per payment instruction,
        // in order.
        List<PaymentResult> results = supplier.pay(payment(card("T NKOSI"), bookings.get(0), bookings.get(1))).getPaymentResults();
        assertEquals(2, results.size());
        for (int i = 0; i < 2; i++) {
            // Each receipt names the invoice URI it settled.
            assertEquals(bookings.get(i).getInvoice().getUri(), expect(Receipt.class, results.get(i)).getInvoice());
        }

        // The first group pays booking 0 again. The added group uses a card with no holder name
        // for both bookings, so three results come back in group order, then instruction order.
        SupplierPaymentRequest again = payment(card("T NKOSI"), bookings.get(0));
        again.getPaymentGroup().addAll(payment(card(null), bookings.get(0), bookings.get(1)).getPaymentGroup());
        results = supplier.pay(again).getPaymentResults();
        assertEquals(3, results.size());
        // The card in the first group is complete, so the failure comes from the earlier payment.
        assertTrue(expect(PaymentException.class, results.get(0)).getDescription().contains("already been paid"));
        // Both bookings were already paid in the first call, yet the incomplete card is what gets
        // reported for them.
        for (PaymentResult result : results.subList(1, 3)) {
            assertEquals("Insufficient card information", expect(PaymentException.class, result).getDescription());
        }
    }

    @Test
    public void d_cancelConfirmsKnownBookingsOnly() throws Exception {
        // Cancels the Flex booking that test c paid.
        BookingConfirmation booking = bookings.get(0);
        CancellationConfirmation confirmation = expect(CancellationConfirmation.class, cancel(booking.getUri()));
        assertEquals(booking.getUri(), confirmation.getBooking());
        assertEquals(booking.getSupplierReference(), confirmation.getSupplierReference());

        // A booking the server does not know gives a CancellationException result carrying the
        // same URI, not a fault.
        String unknown = "http://ww5.flymango.com/booking/NOSUCH/0";
        assertEquals(unknown, expect(CancellationException.class, cancel(unknown)).getBooking());
    }

    @Test
    public void e_modifyReturnsNothing() throws Exception {
        // modify answers any request with null.
        assertNull(supplier.modify(new SupplierModifyBookingRequest()));
    }

    @Test
    public void f_reconfiguredAdapterQuotesFromTheNewServerWithCostsByCountry() throws Exception {
        // The airline server is replaced, and the new URLs are handed to the running component
        // through modified without restarting the host. The quote below reaches a server only
        // through the new URLs.
        mango.stop();
        mango = MangoServer.start(0);
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("supplier.service.url", url(mango));
        configuration.put("supplier.service.booking.url", url(mango));
        host.getComponent().modified(configuration);

        // A different route, where every cost component is expected to be INTERNATIONAL instead of
        // the DOMESTIC seen in test a.
        QuoteResponse response = quote(flight("JNB", "ZNZ", IndustrySeatClass.ECONOMY));
        assertFalse(response.getQuote().isEmpty());
        for (Quote quote : response.getQuote()) {
            assertEquals("INTERNATIONAL", cost(quote).getCostComponentType());
        }
    }

    private static String url(MangoServer server) {
        // Loopback base URL with a trailing slash, used for both adapter settings.
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    private static Quote quoteFrom(String rateSource) {
        // First quote from the given rate source; get() throws NoSuchElementException if test a
        // recorded none.
        return quotes.stream().filter(quote -> quote.getRateSource().getName().equals(rateSource)).findFirst().get();
    }

    private static Cost cost(Quote quote) {
        // Assumes the first cost component is a FixedCost; any other kind throws
        // ClassCastException.
        return ((FixedCost) quote.getCostComponent().get(0)).getCost();
    }

    /** The result as the expected type, else a failure naming what came instead. */
    private static <T> T expect(Class<T> type, Object result) throws Exception {
        // The failure message reads getDescription by reflection. A wrong result without that
        // method throws NoSuchMethodException instead, and a null result throws
        // NullPointerException.
        if (!type.isInstance(result)) {
            fail("expected a " + type.getSimpleName() + ", got " + result.getClass().getSimpleName() + ": "
                    + result.getClass().getMethod("getDescription").invoke(result));
        }
        return type.cast(result);
    }

    /**
     * All flights go into one Requirement, and the availability entries in the response follow
     * this order.
     */
    private static QuoteResponse quote(Flight... flights) throws Exception {
        Requirement required = new Requirement();
        required.getService().addAll(Arrays.asList(flights));
        Travel travel = new Travel();
        travel.setRequired(required);
        QuoteRequest quoteRequest = new QuoteRequest();
        quoteRequest.setTravel(travel);
        quoteRequest.setCompany(CLIENT);
        SupplierQuoteRequest request = new SupplierQuoteRequest();
        request.setQuoteRequest(quoteRequest);
        return supplier.provideQuote(request).getQuoteResponse();
    }

    /** A flight asked for five days ahead, for the party. */
    private static Flight flight(String from, String to, IndustrySeatClass industryClass) throws Exception {
        Flight flight = new Flight();
        flight.setFrom(airport(from));
        flight.setTo(airport(to));
        DateTimePoint commence = new DateTimePoint();
        // Departs five days from today at 06:00 +02:00; LocalDate.toString gives yyyy-MM-dd, so
        // the concatenation is a valid xsd:dateTime.
        commence.setDateTime(xml(LocalDate.now().plusDays(5) + "T06:00:00+02:00"));
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        timeFrame.setCommence(commence);
        flight.setTimeFrame(timeFrame);
        SeatClass seatClass = new SeatClass();
        seatClass.setIndustryClass(industryClass);
        SeatConfiguration seat = new SeatConfiguration();
        seat.setClazz(seatClass);
        flight.getSeat().add(seat);
        // Each flight gets a fresh party from a new party() call.
        flight.getParticipant().addAll(party());
        return flight;
    }

    private static Airport airport(String iataCode) {
        Airport airport = new Airport();
        airport.setIataCode(iataCode);
        return airport;
    }

    private static List<Entity> party() throws Exception {
        // Builds new Person objects on every call, so a test that clears a birth date or gender
        // affects only its own copy. The list is wrapped in an ArrayList because List.of cannot be
        // modified. Index 2 is the child.
        return new ArrayList<>(List.of(person("Thandi", "Nkosi", 44, AgeGroup.ADULT, Gender.FEMALE),
                person("Sipho", "Nkosi", 46, AgeGroup.ADULT, Gender.MALE),
                person("Lerato", "Nkosi", 8, AgeGroup.CHILD, Gender.FEMALE)));
    }

    private static Person person(String firstName, String surName, int age, AgeGroup ageGroup, Gender gender)
            throws Exception {
        Person person = new Person();
        PersonName name = new PersonName();
        name.setFirstName(firstName);
        name.setSurName(surName);
        person.setName(name);
        // Birth date is age years and 30 days before today, so the birthday has already passed;
        // for age 8 the computed age is 8.
        person.setBirthDate(xml(LocalDate.now().minusYears(age).minusDays(30).toString()));
        person.setAgeGroup(ageGroup);
        person.setGender(gender);
        EMail email = new EMail();
        // Address is built from the lower-cased first name.
        email.setAddress(firstName.toLowerCase() + "@travelco.example.com");
        email.setPurpose(WORK);
        person.getContact().add(email);
        return person;
    }

    /** Booking the quote's flight for the party, arranged by the client's travel agent. */
    private static BookingInstruction instruction(Quote quote, List<Entity> party) throws Exception {
        // Uses the quote's own Flight object, so the quote's participants are overwritten in
        // place. The cast assumes the first service is a Flight.
        Flight flight = (Flight) quote.getService().get(0).getValue();
        flight.getParticipant().clear();
        flight.getParticipant().addAll(party);
        BookingInstruction instruction = new BookingInstruction();
        // The booking refers to the quote by its URI only.
        instruction.setQuote(quote.getUri());
        instruction.getServiceInformation().add(flight);
        // The travel arranger is a separate adult outside the travelling party.
        instruction.setTravelArranger(person("Anna", "Agent", 35, AgeGroup.ADULT, Gender.FEMALE));
        return instruction;
    }

    /**
     * A null holder gives the incomplete card that test c expects to be rejected.
     */
    private static Card card(String holder) throws Exception {
        Card card = new Card();
        card.setCardHolderName(holder);
        card.setIssuer("VISA");
        card.setNumber("4111111111111111");
        card.setSeriesCode("123");
        DatePoint expiry = new DatePoint();
        // Expiry is a date two years ahead, set as the end (complete) of the validity period.
        expiry.setDate(xml(LocalDate.now().plusYears(2).toString()));
        BoundedTimeFrame validity = new BoundedTimeFrame();
        validity.setComplete(expiry);
        card.setValidityPeriod(validity);
        return card;
    }

    /** One payment group: the card pays each booking's invoice in full. */
    private static SupplierPaymentRequest payment(Card card, BookingConfirmation... paid) {
        // Each call builds exactly one group; test c merges the groups of two calls into one
        // request.
        PaymentGroup group = new PaymentGroup();
        group.setPaymentMechanism(card);
        for (BookingConfirmation booking : paid) {
            PaymentInstruction instruction = new PaymentInstruction();
            instruction.setInvoice(booking.getInvoice().getUri());
            // The amount is the invoice total, so every invoice is paid in full.
            instruction.setAmount(booking.getInvoice().getTotal().getCost());
            group.getPaymentInstruction().add(instruction);
        }
        SupplierPaymentRequest request = new SupplierPaymentRequest();
        request.getPaymentGroup().add(group);
        return request;
    }

    private static CancellationResult cancel(String booking) {
        CancellationInstruction instruction = new CancellationInstruction();
        instruction.setBooking(booking);
        SupplierCancellationRequest request = new SupplierCancellationRequest();
        request.getCancellationInstruction().add(instruction);
        List<CancellationResult> results = supplier.cancel(request).getResult();
        // Exactly one result is expected for the single instruction.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static XMLGregorianCalendar xml(String lexical) throws Exception {
        // Parses an XML Schema lexical date or date-time; malformed text throws
        // IllegalArgumentException.
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(lexical);
    }
}
