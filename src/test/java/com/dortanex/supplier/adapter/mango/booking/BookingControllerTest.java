/*
 * Tests the participant rules of testBookingPreConditions. check builds one instruction of two
 * flights: the first holds an adult with a birth date and the second holds the participant under
 * test. It then returns "passed" or the InsufficientInformation message, so each case shows that
 * the second flight is checked too.
 */
package com.dortanex.supplier.adapter.mango.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.suppliers.SupplierBookingRequest;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;

public class BookingControllerTest {

    /**
     * A null birthDate leaves the person without one.
     */
    private static Person person(String birthDate) throws Exception {
        Person person = new Person();
        if (birthDate != null) {
            person.setBirthDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(birthDate));
        }
        return person;
    }

    /** One instruction with two flights: the first with an adult, the second with the given participant. */
    private static String check(Entity participant) throws Exception {
        Flight first = new Flight();
        // This flight always passes, so any failure comes from the second flight.
        first.getParticipant().add(person("1980-05-01"));
        Flight second = new Flight();
        second.getParticipant().add(participant);
        BookingInstruction instruction = new BookingInstruction();
        instruction.getServiceInformation().add(first);
        instruction.getServiceInformation().add(second);
        MangoBookingRequest request = new MangoBookingRequest();
        request.setSupplierBookingRequest(new SupplierBookingRequest());
        request.getSupplierBookingRequest().getBookingInstruction().add(instruction);
        try {
            new BookingController().testBookingPreConditions(request);
            return "passed";
        } catch (InsufficientInformation e) {
            return e.getMessage();
        }
    }

    @Test
    public void everyParticipantMustBeAPersonWithABirthDate() throws Exception {
        // A child's birth date passes; a missing date and a non-Person entity are each refused
        // with their own message.
        assertEquals("passed", check(person("2015-02-11")));
        assertEquals("All service participants must have a birth date specified", check(person(null)));
        // An anonymous Entity subclass that is not a Person.
        assertEquals("Service participant was not a person", check(new Entity() { }));
    }
}
