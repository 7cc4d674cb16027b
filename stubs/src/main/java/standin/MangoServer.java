// Stand-in for the airline's reservation system: answers the adapter's OTA requests over HTTP.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.opentravel.ota._2003._05.AirItineraryPricingInfoType;
import org.opentravel.ota._2003._05.AirItineraryType;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.AirTaxType;
import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.BookingPriceInfoType;
import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.ErrorsType;
import org.opentravel.ota._2003._05.FareInfoType;
import org.opentravel.ota._2003._05.FareType;
import org.opentravel.ota._2003._05.FlightSegmentBaseType;
import org.opentravel.ota._2003._05.FlightSegmentType;
import org.opentravel.ota._2003._05.LocationType;
import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.OTAAirBookRQ;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRQ;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;
import org.opentravel.ota._2003._05.OTAReadRQ;
import org.opentravel.ota._2003._05.ObjectFactory;
import org.opentravel.ota._2003._05.OperatingAirlineType;
import org.opentravel.ota._2003._05.OriginDestinationInformationType;
import org.opentravel.ota._2003._05.OriginDestinationOptionType;
import org.opentravel.ota._2003._05.POSType;
import org.opentravel.ota._2003._05.PassengerTypeQuantityType;
import org.opentravel.ota._2003._05.PaymentDetailType;
import org.opentravel.ota._2003._05.PriceRequestInformationType;
import org.opentravel.ota._2003._05.PricedItinerariesType;
import org.opentravel.ota._2003._05.SourceType;
import org.opentravel.ota._2003._05.SpecialReqDetailsType;
import org.opentravel.ota._2003._05.SpecialReqDetailsType.SpecialServiceRequests.SpecialServiceRequest;
import org.opentravel.ota._2003._05.SuccessType;
import org.opentravel.ota._2003._05.TravelerInfoType;
import org.opentravel.ota._2003._05.TravelerInformationType;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The airline's reservation system as the adapter sees it: an HTTP server on 127.0.0.1 that takes the
 * OTA documents posted to it (low fare search, book, read, book modify) and answers each from the daily
 * schedule in standin/schedule.txt and the bookings it holds in memory.
 */
public class MangoServer {
    private static final Logger LOGGER = Logger.getLogger(MangoServer.class.getName());
    private static final ZoneOffset SAST = ZoneOffset.ofHours(2);
    private static final BigInteger DECIMAL_PLACES = BigInteger.valueOf(2);
    private static final String REFERENCE_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One fare class of a flight: the base fare and the taxes (by code) one passenger pays. */
    private record Fare(String fareClass, BigDecimal base, Map<String, BigDecimal> taxes) { }

    /** One flight of the daily schedule; number is the digits only, carrier the marketing airline. */
    private record ScheduledFlight(String carrier, String number, String from, String to, LocalTime departs,
                                   LocalTime arrives, String operator, int stops, List<Fare> fares) { }

    /** A flight in one fare class for a number of paying passengers. */
    private record Leg(ScheduledFlight flight, Fare fare, int paying) { }

    /** A booking: the reservation as answered, its total, and whether it is paid or cancelled. */
    private static class Booking {
        private final AirReservationType reservation;
        private final BigDecimal total;
        private boolean paid;
        private boolean cancelled;

        Booking(AirReservationType reservation, BigDecimal total) {
            this.reservation = reservation;
            this.total = total;
        }
    }

    /** A request turned down; the message is the text of the Errors reply. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private final List<ScheduledFlight> schedule;
    private final Map<String, Booking> bookings = new ConcurrentHashMap<>();
    private final JAXBContext jaxbContext;
    private final DatatypeFactory datatypeFactory;
    private final XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;

    private MangoServer(int port) throws IOException, JAXBException, DatatypeConfigurationException {
        schedule = loadSchedule();
        jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
        datatypeFactory = DatatypeFactory.newInstance();
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static MangoServer start(int port) {
        try {
            MangoServer server = new MangoServer(port);
            LOGGER.info("Reservation system listening on http://127.0.0.1:" + server.getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JAXBException | DatatypeConfigurationException e) {
            throw new IllegalStateException("Cannot set up the OTA binding", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Runs the server at the port given as the first argument (default 8089) until the process ends. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    private static List<ScheduledFlight> loadSchedule() throws IOException {
        List<ScheduledFlight> flights = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                MangoServer.class.getResourceAsStream("schedule.txt"), UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                // e.g. JE101 JNB CPT 07:00 09:10 JE 0 Y:1050.00:ZA=85.50,EV=38.00 K:690.00:ZA=85.50,EV=38.00
                String[] field = line.trim().split("\\s+");
                List<Fare> fares = new ArrayList<>();
                for (int i = 7; i < field.length; i++) {
                    String[] fare = field[i].split(":");
                    Map<String, BigDecimal> taxes = new LinkedHashMap<>();
                    for (String tax : fare[2].split(",")) {
                        taxes.put(tax.substring(0, tax.indexOf('=')), new BigDecimal(tax.substring(tax.indexOf('=') + 1)));
                    }
                    fares.add(new Fare(fare[0], new BigDecimal(fare[1]), taxes));
                }
                flights.add(new ScheduledFlight(field[0].substring(0, 2), field[0].substring(2), field[1], field[2],
                        LocalTime.parse(field[3]), LocalTime.parse(field[4]), field[5], Integer.parseInt(field[6]), fares));
            }
        }
        return flights;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            Object request;
            try {
                request = jaxbContext.createUnmarshaller().unmarshal(
                        xmlInputFactory.createXMLStreamReader(exchange.getRequestBody()));
            } catch (JAXBException | XMLStreamException e) {
                send(exchange, 400, "text/plain; charset=UTF-8", ("Not an OTA request: " + e).getBytes(UTF_8));
                return;
            }
            Object reply = answer(request);
            if (reply == null) {
                send(exchange, 400, "text/plain; charset=UTF-8",
                        ("Not a request this system takes: " + request.getClass().getSimpleName()).getBytes(UTF_8));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            jaxbContext.createMarshaller().marshal(reply, body);
            send(exchange, 200, "text/xml; charset=UTF-8", body.toByteArray());
        } catch (JAXBException | RuntimeException e) {
            LOGGER.log(Level.SEVERE, "Failed to answer a request", e);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** The reply to one of the four requests (Errors when refused or malformed), or null for any other document. */
    private Object answer(Object request) {
        try {
            if (request instanceof OTAAirLowFareSearchRQ rq) {
                return search(requestor(rq.getPOS()), rq);
            } else if (request instanceof OTAAirBookRQ rq) {
                return success(book(requestor(rq.getPOS()), rq));
            } else if (request instanceof OTAReadRQ rq) {
                requestor(rq.getPOS());
                return success(booking(rq.getReadRequests().getReadRequest().get(0).getUniqueID().getID()).reservation);
            } else if (request instanceof OTAAirBookModifyRQ rq) {
                return success(modify(requestor(rq.getPOS()), rq.getAirBookModifyRQ()));
            }
            return null;
        } catch (Refused | RuntimeException e) {
            String text = e instanceof Refused ? e.getMessage() : "Malformed request: " + e;
            LOGGER.log(Level.INFO, request.getClass().getSimpleName() + " refused: " + text,
                    e instanceof Refused ? null : e);
            ErrorsType errors = new ErrorsType();
            ErrorType error = new ErrorType();
            error.setType("3");
            error.setValue(text);
            errors.getError().add(error);
            if (request instanceof OTAAirLowFareSearchRQ) {
                OTAAirLowFareSearchRS rs = new OTAAirLowFareSearchRS();
                rs.setErrors(errors);
                return rs;
            }
            OTAAirBookRS rs = new OTAAirBookRS();
            rs.setErrors(errors);
            return rs;
        }
    }

    /** The first requestor ID of the point of sale; a request without one is refused. */
    private static String requestor(POSType pos) throws Refused {
        if (pos != null) {
            for (SourceType source : pos.getSource()) {
                if (source.getRequestorID() != null && source.getRequestorID().getID() != null
                        && !source.getRequestorID().getID().isBlank()) {
                    return source.getRequestorID().getID();
                }
            }
        }
        throw new Refused("Request refused: the POS names no Source RequestorID ID");
    }

    private OTAAirLowFareSearchRS search(String requestor, OTAAirLowFareSearchRQ rq) throws Refused {
        OriginDestinationInformationType asked = rq.getOriginDestinationInformation().get(0);
        String from = asked.getOriginLocation().getLocationCode();
        String to = asked.getDestinationLocation().getLocationCode();
        LocalDate date = LocalDate.parse(asked.getDepartureDateTime().getValue().substring(0, 10));
        int paying = 0;
        for (TravelerInformationType travellers : rq.getTravelerInfoSummary().getAirTravelerAvail()) {
            for (PassengerTypeQuantityType quantity : travellers.getPassengerTypeQuantity()) {
                paying += "INF".equals(quantity.getCode()) ? 0 : quantity.getQuantity().intValue();
            }
        }
        if (paying == 0) {
            throw new Refused("No adult or child passenger asked for");
        }
        PriceRequestInformationType priceRequest = rq.getTravelerInfoSummary().getPriceRequestInformation();
        String negotiatedFareCode = priceRequest == null || priceRequest.getNegotiatedFareCode().isEmpty()
                ? null : priceRequest.getNegotiatedFareCode().get(0).getValue();

        PricedItinerariesType itineraries = new PricedItinerariesType();
        for (ScheduledFlight flight : schedule) {
            if (flight.from().equals(from) && flight.to().equals(to)) {
                for (Fare fare : flight.fares()) {
                    PricedItinerariesType.PricedItinerary itinerary = new PricedItinerariesType.PricedItinerary();
                    AirItineraryType.OriginDestinationOptions.OriginDestinationOption option =
                            new AirItineraryType.OriginDestinationOptions.OriginDestinationOption();
                    option.getFlightSegment().add(segment(flight, date, fare.fareClass()));
                    itinerary.setAirItinerary(itinerary(List.of(option)));
                    AirItineraryPricingInfoType pricing = new AirItineraryPricingInfoType();
                    price(pricing, List.of(new Leg(flight, fare, paying)), negotiatedFareCode);
                    itinerary.setAirItineraryPricingInfo(pricing);
                    itineraries.getPricedItinerary().add(itinerary);
                }
            }
        }
        if (itineraries.getPricedItinerary().isEmpty()) {
            throw new Refused("No flights from " + from + " to " + to + " on " + date);
        }
        LOGGER.fine(requestor + " searched " + from + "-" + to + " on " + date);
        OTAAirLowFareSearchRS rs = new OTAAirLowFareSearchRS();
        rs.setSuccess(new SuccessType());
        rs.setPricedItineraries(itineraries);
        return rs;
    }

    private AirReservationType book(String requestor, OTAAirBookRQ rq) throws Refused {
        TravelerInfoType asked = rq.getTravelerInfo() != null ? rq.getTravelerInfo() : new TravelerInfoType();
        List<AirTravelerType> travellers = asked.getAirTraveler();
        boolean coded = travellers.stream().anyMatch(t -> t.getPassengerTypeCode() != null);
        int payingTravellers = (int) travellers.stream()
                .filter(t -> t.getPassengerTypeCode() != null && !"INF".equals(t.getPassengerTypeCode())).count();

        List<AirItineraryType.OriginDestinationOptions.OriginDestinationOption> options = new ArrayList<>();
        List<Leg> legs = new ArrayList<>();
        for (OriginDestinationOptionType askedOption : rq.getAirItinerary().getOriginDestinationOptions().getOriginDestinationOption()) {
            AirItineraryType.OriginDestinationOptions.OriginDestinationOption option =
                    new AirItineraryType.OriginDestinationOptions.OriginDestinationOption();
            for (BookFlightSegmentType askedSegment : askedOption.getFlightSegment()) {
                LocalDateTime departs = sast(askedSegment.getDepartureDateTime());
                String name = askedSegment.getFlightNumber() + " " + askedSegment.getDepartureAirport().getLocationCode()
                        + "-" + askedSegment.getArrivalAirport().getLocationCode() + " at " + departs;
                ScheduledFlight flight = schedule.stream()
                        .filter(f -> f.number().equals(askedSegment.getFlightNumber())
                                && f.from().equals(askedSegment.getDepartureAirport().getLocationCode())
                                && f.to().equals(askedSegment.getArrivalAirport().getLocationCode())
                                && f.departs().equals(departs.toLocalTime()))
                        .findFirst().orElseThrow(() -> new Refused("No scheduled flight " + name));
                Fare fare = flight.fares().stream().filter(f -> f.fareClass().equals(askedSegment.getResBookDesigCode()))
                        .findFirst().orElseThrow(() -> new Refused("Flight " + name + " has no fare class "
                                + askedSegment.getResBookDesigCode()));
                int paying = coded ? payingTravellers
                        : askedSegment.getNumberInParty() == null ? 0 : askedSegment.getNumberInParty().intValue();
                if (paying == 0) {
                    throw new Refused("No adult or child passenger on flight " + name);
                }
                BookFlightSegmentType segment = segment(flight, departs.toLocalDate(), fare.fareClass());
                segment.setNumberInParty(askedSegment.getNumberInParty());
                segment.setRPH(askedSegment.getRPH());
                option.getFlightSegment().add(segment);
                legs.add(new Leg(flight, fare, paying));
            }
            options.add(option);
        }
        if (legs.isEmpty()) {
            throw new Refused("No flight segment to book");
        }

        AirReservationType reservation = new AirReservationType();
        reservation.setAirItinerary(itinerary(options));
        BookingPriceInfoType priceInfo = new BookingPriceInfoType();
        BigDecimal total = price(priceInfo, legs, null);
        reservation.setPriceInfo(priceInfo);
        reservation.setTravelerInfo(travelerInfo(asked));
        Booking booking = new Booking(reservation, total);
        String reference;
        do {
            StringBuilder characters = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                characters.append(REFERENCE_CHARACTERS.charAt(RANDOM.nextInt(REFERENCE_CHARACTERS.length())));
            }
            reference = characters.toString();
        } while (bookings.putIfAbsent(reference, booking) != null);
        reservation.setBookingReferenceID(reference);
        LOGGER.info(requestor + " booked " + reference + " for " + total + " ZAR");
        return reservation;
    }

    /** The travellers as asked, with their special service requests and the ticketing advisory in one SpecialReqDetails. */
    private static TravelerInfoType travelerInfo(TravelerInfoType asked) {
        SpecialReqDetailsType.SpecialServiceRequests requests = new SpecialReqDetailsType.SpecialServiceRequests();
        for (SpecialReqDetailsType details : asked.getSpecialReqDetails()) {
            if (details.getSpecialServiceRequests() != null) {
                requests.getSpecialServiceRequest().addAll(details.getSpecialServiceRequests().getSpecialServiceRequest());
            }
        }
        // tickets must be issued by the end of tomorrow, local time
        LocalDate deadline = LocalDate.now(SAST).plusDays(1);
        SpecialServiceRequest advisory = new SpecialServiceRequest();
        advisory.setSSRCode("ADTK");
        advisory.setText("TKT BY 11:59PM SAST/" + deadline.getDayOfMonth()
                + deadline.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH));
        requests.getSpecialServiceRequest().add(advisory);
        SpecialReqDetailsType details = new SpecialReqDetailsType();
        details.setSpecialServiceRequests(requests);
        TravelerInfoType info = new TravelerInfoType();
        info.getAirTraveler().addAll(asked.getAirTraveler());
        info.getSpecialReqDetails().add(details);
        return info;
    }

    private Booking booking(String reference) throws Refused {
        Booking booking = reference == null ? null : bookings.get(reference);
        if (booking == null) {
            throw new Refused("No booking with reference " + reference);
        }
        return booking;
    }

    /** Pays (10.NEX) or cancels (1) a booking. */
    private AirReservationType modify(String requestor, OTAAirBookModifyRQ.AirBookModifyRQ change) throws Refused {
        String reference = change.getBookingReferenceID();
        Booking booking = booking(reference);
        synchronized (booking) {
            if (booking.cancelled) {
                throw new Refused("Booking " + reference + " is cancelled");
            }
            if ("1".equals(change.getModificationType())) {
                booking.cancelled = true;
                LOGGER.info(requestor + " cancelled " + reference);
            } else if ("10.NEX".equals(change.getModificationType())) {
                if (booking.paid) {
                    throw new Refused("Booking " + reference + " is already paid");
                }
                if (change.getFulfillment() == null || change.getFulfillment().getPaymentDetails() == null) {
                    throw new Refused("No payment details for booking " + reference);
                }
                BigDecimal amount = BigDecimal.ZERO;
                for (PaymentDetailType detail : change.getFulfillment().getPaymentDetails().getPaymentDetail()) {
                    amount = amount.add(detail.getPaymentAmount().getAmount());
                }
                if (amount.compareTo(booking.total) != 0) {
                    throw new Refused("Payment of " + amount + " does not match the total " + booking.total
                            + " of booking " + reference);
                }
                booking.paid = true;
                LOGGER.info(requestor + " paid " + reference + ": " + amount + " ZAR");
            } else {
                throw new Refused("Modification type " + change.getModificationType() + " is not supported");
            }
        }
        return booking.reservation;
    }

    private static OTAAirBookRS success(AirReservationType reservation) {
        OTAAirBookRS rs = new OTAAirBookRS();
        rs.getSuccessAndWarningsAndAirReservation().add(new SuccessType());
        rs.getSuccessAndWarningsAndAirReservation().add(reservation);
        return rs;
    }

    private static AirItineraryType itinerary(List<AirItineraryType.OriginDestinationOptions.OriginDestinationOption> options) {
        AirItineraryType itinerary = new AirItineraryType();
        itinerary.setOriginDestinationOptions(new AirItineraryType.OriginDestinationOptions());
        itinerary.getOriginDestinationOptions().getOriginDestinationOption().addAll(options);
        return itinerary;
    }

    private BookFlightSegmentType segment(ScheduledFlight flight, LocalDate date, String fareClass) {
        BookFlightSegmentType segment = new BookFlightSegmentType();
        segment.setFlightNumber(flight.number());
        segment.setDepartureDateTime(sast(date, flight.departs()));
        segment.setArrivalDateTime(sast(date, flight.arrives()));
        segment.setDepartureAirport(located(new FlightSegmentBaseType.DepartureAirport(), flight.from()));
        segment.setArrivalAirport(located(new FlightSegmentBaseType.ArrivalAirport(), flight.to()));
        OperatingAirlineType operator = new OperatingAirlineType();
        operator.setCode(flight.operator());
        segment.setOperatingAirline(operator);
        FlightSegmentType.MarketingAirline marketer = new FlightSegmentType.MarketingAirline();
        marketer.setCode(flight.carrier());
        segment.setMarketingAirline(marketer);
        segment.setStopQuantity(BigInteger.valueOf(flight.stops()));
        segment.setResBookDesigCode(fareClass);
        return segment;
    }

    private static <T extends LocationType> T located(T location, String code) {
        location.setLocationCode(code);
        location.setCodeContext("IATA");
        return location;
    }

    /** Fills in the total fare (base, taxes per code, total) and a fare info per leg; returns the total. */
    private static BigDecimal price(AirItineraryPricingInfoType pricing, List<Leg> legs, String negotiatedFareCode) {
        BigDecimal base = BigDecimal.ZERO;
        Map<String, BigDecimal> taxes = new LinkedHashMap<>();
        pricing.setFareInfos(new AirItineraryPricingInfoType.FareInfos());
        for (Leg leg : legs) {
            BigDecimal people = BigDecimal.valueOf(leg.paying());
            base = base.add(leg.fare().base().multiply(people));
            leg.fare().taxes().forEach((code, amount) -> taxes.merge(code, amount.multiply(people), BigDecimal::add));
            AirItineraryPricingInfoType.FareInfos.FareInfo info = new AirItineraryPricingInfoType.FareInfos.FareInfo();
            info.setDepartureAirport(located(new LocationType(), leg.flight().from()));
            info.setArrivalAirport(located(new LocationType(), leg.flight().to()));
            FareInfoType.FareReference reference = new FareInfoType.FareReference();
            reference.setValue(leg.fare().fareClass());
            info.getFareReference().add(reference);
            info.setNegotiatedFareCode(negotiatedFareCode);
            pricing.getFareInfos().getFareInfo().add(info);
        }
        FareType fare = new FareType();
        FareType.BaseFare baseFare = new FareType.BaseFare();
        baseFare.setAmount(base.movePointRight(2));
        baseFare.setDecimalPlaces(DECIMAL_PLACES);
        fare.setBaseFare(baseFare);
        fare.setTaxes(new FareType.Taxes());
        BigDecimal total = base;
        for (Map.Entry<String, BigDecimal> tax : taxes.entrySet()) {
            AirTaxType airTax = new AirTaxType();
            airTax.setTaxCode(tax.getKey());
            airTax.setAmount(tax.getValue().movePointRight(2));
            airTax.setDecimalPlaces(DECIMAL_PLACES);
            fare.getTaxes().getTax().add(airTax);
            total = total.add(tax.getValue());
        }
        FareType.TotalFare totalFare = new FareType.TotalFare();
        totalFare.setAmount(total.movePointRight(2));
        totalFare.setDecimalPlaces(DECIMAL_PLACES);
        fare.setTotalFare(totalFare);
        pricing.setItinTotalFare(fare);
        return total;
    }

    private XMLGregorianCalendar sast(LocalDate date, LocalTime time) {
        return datatypeFactory.newXMLGregorianCalendar(date.getYear(), date.getMonthValue(), date.getDayOfMonth(),
                time.getHour(), time.getMinute(), 0, DatatypeConstants.FIELD_UNDEFINED, SAST.getTotalSeconds() / 60);
    }

    /** The local SAST date and time of a moment; one without a time zone is taken as SAST. */
    private static LocalDateTime sast(XMLGregorianCalendar moment) {
        LocalDateTime local = LocalDateTime.of(moment.getYear(), moment.getMonth(), moment.getDay(),
                moment.getHour(), moment.getMinute());
        if (moment.getTimezone() == DatatypeConstants.FIELD_UNDEFINED) {
            return local;
        }
        return local.atOffset(ZoneOffset.ofTotalSeconds(moment.getTimezone() * 60))
                .withOffsetSameInstant(SAST).toLocalDateTime();
    }
}
