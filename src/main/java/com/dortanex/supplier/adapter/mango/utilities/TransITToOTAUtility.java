/*
 * Converts flight and traveller objects into booking request types. A flight becomes a booked
 * flight segment, and the participants of the first service become air travellers with names, an
 * email and phones. Airline codes come from the provider's identifiers under the IATA scheme, and
 * the booking class comes from the quote URI. Both builders cast their inputs to specific types,
 * so other kinds of time frame, airport or service fail with a ClassCastException.
 */
package com.dortanex.supplier.adapter.mango.utilities;

import com.dortanex.supplier.adapter.mango.availability.util.QuoteURIUtility;
import com.dortanex.transIT.tools.contact.ContactPicker;
import com.dortanex.transIT.tools.contact.ContactPickerFactory;
import com.dortanex.transIT.tools.contact.NoSuitableCommunicationChannelFound;
import com.dortanex.transIT.tools.core.entity.EntityCounter;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transIT.tools.identifiers.industry.IndustryIdentifierUtility;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.BookFlightSegmentType;
import org.opentravel.ota._2003._05.FlightSegmentBaseType;
import org.opentravel.ota._2003._05.FlightSegmentType;
import org.opentravel.ota._2003._05.OperatingAirlineType;
import org.opentravel.ota._2003._05.PersonNameType;

public class TransITToOTAUtility {

    public static BookFlightSegmentType createFlightSegment(Flight flight, String quote) {
        BookFlightSegmentType flightSegment = new BookFlightSegmentType();
        // The flight's time frame must be bounded, with date-time points at both ends; departure
        // and arrival are copied from them.
        DateTimePoint departure = ((DateTimePoint) ((BoundedTimeFrame) flight.getTimeFrame()).getCommence());
        DateTimePoint arrival = ((DateTimePoint) ((BoundedTimeFrame) flight.getTimeFrame()).getComplete());
        flightSegment.setDepartureDateTime(departure.getDateTime());
        flightSegment.setArrivalDateTime(arrival.getDateTime());
        // The airline code is stripped from the flight number, so "JE 123" with code "JE" becomes
        // "123".
        flightSegment.setFlightNumber(parseFlightNumber(flight.getNumber(), IndustryIdentifierUtility.getIndustryIdentifier("http://en.wikipedia.org/wiki/IATA_code", flight.getServiceProvider().getIndustryIdentifier())));
        EntityCounter entityCounter = EntityCounterFactory.getInstance().getEntityCounter();
        // The people count is turned into a BigInteger through its decimal string.
        flightSegment.setNumberInParty(new BigInteger(entityCounter.countNumberOfPeople(flight) + ""));
        flightSegment.setResBookDesigCode(QuoteURIUtility.getResBookingDesigCodeFromQuoteURI(quote));
        FlightSegmentBaseType.DepartureAirport departureAirport = new FlightSegmentBaseType.DepartureAirport();
        departureAirport.setCodeContext("IATA");
        // Both ends of the flight must be Airport objects, and their IATA codes are sent under the
        // IATA code context.
        departureAirport.setLocationCode(((Airport) flight.getFrom()).getIataCode());
        flightSegment.setDepartureAirport(departureAirport);
        FlightSegmentBaseType.ArrivalAirport arrivalAirport = new FlightSegmentBaseType.ArrivalAirport();
        arrivalAirport.setCodeContext("IATA");
        arrivalAirport.setLocationCode(((Airport) flight.getTo()).getIataCode());
        flightSegment.setArrivalAirport(arrivalAirport);

        FlightSegmentType.MarketingAirline marketingAirline = new FlightSegmentType.MarketingAirline();
        // Marketing and operating airline both get the same code, which is null if the provider
        // has no IATA identifier.
        marketingAirline.setCode(getAirlineIATACode(flight));
        OperatingAirlineType operatingAirline = new OperatingAirlineType();
        operatingAirline.setCode(getAirlineIATACode(flight));
        flightSegment.setMarketingAirline(marketingAirline);
        flightSegment.setOperatingAirline(operatingAirline);

        return flightSegment;
    }


    private static String parseFlightNumber(String number, String airlineCode) {
        // Every occurrence of the airline code is removed, not only a leading one, and then every
        // space is removed.
        return number.replace(airlineCode, "").replace(" ", "");
    }

    /**
     * Returns the identifier of the first entry whose scheme matches the IATA scheme string
     * exactly, or null if none does. Each identifier must have a non-null scheme, since equals is
     * called on it.
     */
    public static String getAirlineIATACode(Flight flight) {
        for (IndustryIdentifier id : flight.getServiceProvider().getIndustryIdentifier()) {
            if (id.getIdentificationScheme().equals("http://en.wikipedia.org/wiki/IATA_code")) {
                return id.getIdentifier();
            }
        }
        return null;
    }

    /**
     * Only the first service is read, and it must be a Flight, so an empty list fails.
     * Participants that are not Person objects are skipped and use up no reference number. A
     * missing email for any person aborts the whole list by rethrowing the exception.
     */
    public static List<AirTravelerType> buildAirTravelerType(List<Service> services, Person travelArranger) throws NoSuitableCommunicationChannelFound {
        List<AirTravelerType> res = new ArrayList<AirTravelerType>();
        Flight flight = (Flight) services.get(0);
        int i = 1;
        for (Entity entity : flight.getParticipant()) {
            if (entity instanceof Person) {
                Person person = (Person) entity;
                AirTravelerType airTravelerType = new AirTravelerType();
                // A person without a name gets no type code, gender, name or reference number.
                // That person still gets an email and phones and still uses up a reference number.
                if (person.getName() != null) {
                    // CHILD maps to CHD, INFANT to INF and any other age group to ADT. A null age
                    // group leaves the code unset, as a null gender leaves the gender unset.
                    if (person.getAgeGroup() != null) {
                        if (person.getAgeGroup().equals(AgeGroup.CHILD)) {
                            airTravelerType.setPassengerTypeCode("CHD");
                        } else if (person.getAgeGroup().equals(AgeGroup.INFANT)) {
                            airTravelerType.setPassengerTypeCode("INF");
                        } else {
                            airTravelerType.setPassengerTypeCode("ADT");
                        }
                    }


                    if (person.getGender() != null) {
                        airTravelerType.setGender(person.getGender().value());
                    }
                    PersonNameType personName = new PersonNameType();
                    if (person.getName() != null) {
                        personName.getGivenName().add(person.getName().getFirstName());
                        if(person.getName().getSurName() !=null) {
                            // Spaces are removed from the surname, and below both the surname and
                            // the first given name are uppercased, so "van Wyk" becomes "VANWYK".
                            personName.setSurname(person.getName().getSurName().replace(" ", "").trim());
                        }
                    }

                    if (personName.getSurname() != null) {
                        personName.setSurname(personName.getSurname().toUpperCase());
                    }
                    if (personName.getGivenName() != null && personName.getGivenName().size() > 0) {
                        personName.getGivenName().set(0, personName.getGivenName().get(0).toUpperCase());
                    }

                    airTravelerType.setPersonName(personName);
                    AirTravelerType.TravelerRefNumber travRefNum = new AirTravelerType.TravelerRefNumber();
                    travRefNum.setRPH(i + "");
                    airTravelerType.setTravelerRefNumber(travRefNum);

                }


                /* Mango has made email compulsory */
                EMail emailTransIT = null;
                try {
                    // The arranger's primary email under the employment scheme is tried first, and
                    // the traveller's own email only if the arranger has none. Whenever the
                    // arranger has one, every traveller therefore gets that same address.
                    emailTransIT = contactPicker.pickPrimaryContact(travelArranger.getContact(), EMail.class, "http://en.wikipedia.org/wiki/Employment");


                    AirTravelerType.Email email = new AirTravelerType.Email();
                    email.setValue(emailTransIT.getAddress());
                    airTravelerType.getEmail().add(email);
                } catch (NoSuitableCommunicationChannelFound e) {
                    logger.log(Level.WARNING, "Traveller arranger does not have suitable email (but Mango requires it) so we try the travller to see if they have an email ");

                    try {
                        emailTransIT = contactPicker.pickPrimaryContact(person.getContact(), EMail.class, "http://en.wikipedia.org/wiki/Employment");

                        AirTravelerType.Email email = new AirTravelerType.Email();
                        email.setValue(emailTransIT.getAddress());
                        airTravelerType.getEmail().add(email);


                    } catch (NoSuitableCommunicationChannelFound e2) {
                        logger.log(Level.SEVERE, "Neither the travel arranger or the traveller does not have an email so we throw a NoSuitableCommunicationChannelFound as we want the adapter to fail");
                        // Rethrown so that no traveller list is returned with a traveller who has
                        // no email.
                        throw e2;
                    }
                }



                // Every telephone on the person is added. The country access code is left unset
                // when it is null or empty, while the area code and number are copied as given.
                for (CommunicationChannel cc : person.getContact()) {
                    if (cc instanceof Telephone) {
                        Telephone contact = (Telephone) cc;

                        AirTravelerType.Telephone telephone = new AirTravelerType.Telephone();

                        if (contact.getCountryCode() != null && !contact.getCountryCode().equals("")) {
                            telephone.setCountryAccessCode(contact.getCountryCode());
                        }

                        telephone.setAreaCityCode(contact.getAreaCode());
                        telephone.setPhoneNumber(contact.getLocalNumber());
                        airTravelerType.getTelephone().add(telephone);
                    }
                }
                res.add(airTravelerType);
                // Counts every person, named or not, so reference numbers follow the order of
                // Person entries among the participants, starting at 1.
                i++;
            }
        }
        return res;
    }

    /**
     * Created once at class load and used for every email lookup.
     */
    private static final ContactPicker contactPicker = ContactPickerFactory.getInstance().getContactPicker();
    private static final Logger logger = Logger.getLogger(TransITToOTAUtility.class.getName());
}
