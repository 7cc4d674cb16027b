/*
 * Tests the payment ResponseBuilder, which turns the airline's booking reply for one invoice into
 * a Receipt or a PaymentException. A success reply with a reservation gives a receipt with a
 * receipt number, the invoice URI, the invoice's own Cost object and a participant confirmation
 * carrying the booking reference. An errors block wins over a success element, and its description
 * joins each error's value and short text. A reply with neither gives a fixed message, and a null
 * reply throws NullPointerException.
 */
package com.dortanex.supplier.adapter.mango.payment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dortanex.transit._2008a.ParticipantConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.settlement.PaymentException;
import com.dortanex.transit._2008a.settlement.Receipt;

import java.math.BigDecimal;

import org.junit.Test;
import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.AirTravelerType;
import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.ErrorsType;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.PersonNameType;
import org.opentravel.ota._2003._05.SuccessType;
import org.opentravel.ota._2003._05.TravelerInfoType;

public class ResponseBuilderTest {

    private static final String INVOICE = "http://ww5.flymango.com/invoice/ABC123";

    /**
     * A fresh invoice on each call, totalling 1170.50 ZAR.
     */
    private static Invoice invoice() {
        Cost cost = new Cost();
        cost.setAmount(new BigDecimal("1170.50"));
        cost.setCurrency("ZAR");
        Invoice invoice = new Invoice();
        invoice.setUri(INVOICE);
        invoice.setTotal(new FixedCost());
        invoice.getTotal().setCost(cost);
        return invoice;
    }

    @Test
    public void successfulPaymentGivesAReceiptWithTheConfirmedTraveller() {
        AirTravelerType traveller = new AirTravelerType();
        traveller.setPersonName(new PersonNameType());
        traveller.getPersonName().getGivenName().add("Thandi");
        traveller.getPersonName().setSurname("Nkosi");
        AirReservationType reservation = new AirReservationType();
        reservation.setBookingReferenceID("ABC123");
        reservation.setTravelerInfo(new TravelerInfoType());
        reservation.getTravelerInfo().getAirTraveler().add(traveller);
        OTAAirBookRS reply = new OTAAirBookRS();
        // The success element comes before the reservation in the mixed list.
        reply.getSuccessAndWarningsAndAirReservation().add(new SuccessType());
        reply.getSuccessAndWarningsAndAirReservation().add(reservation);
        Invoice invoice = invoice();

        // The cast assumes a Receipt; a PaymentException here fails with ClassCastException.
        Receipt receipt = (Receipt) ResponseBuilder.buildBookingResults(reply, invoice);
        assertNotNull(receipt.getReceiptNumber());
        assertEquals(INVOICE, receipt.getInvoice());
        // Same instance, not only an equal value: the receipt's amount is the invoice's Cost
        // object itself.
        assertSame(invoice.getTotal().getCost(), receipt.getAmount());
        assertEquals(1, receipt.getConfirmedService().size());
        // First participant confirmation of the single confirmed service; its number is the
        // reservation's booking reference.
        ParticipantConfirmation confirmation = receipt.getConfirmedService().get(0).getParticipantConfirmation().get(0);
        assertEquals("ABC123", confirmation.getConfirmationNumber());
        Person person = (Person) confirmation.getParticipant();
        // The given name becomes the first name.
        assertEquals("Thandi Nkosi", person.getName().getFirstName() + " " + person.getName().getSurName());
    }

    @Test
    public void failedPaymentGivesAPaymentExceptionWithTheErrors() {
        ErrorType error = new ErrorType();
        error.setValue("Card declined");
        error.setShortText("D1");
        OTAAirBookRS reply = new OTAAirBookRS();
        reply.getSuccessAndWarningsAndAirReservation().add(new SuccessType()); // errors win over success
        reply.setErrors(new ErrorsType());
        reply.getErrors().getError().add(error);
        PaymentException failed = (PaymentException) ResponseBuilder.buildBookingResults(reply, invoice());
        // Each error adds its value, ". ", its short text and ". ", so the one error here gives
        // "Card declined. D1. " with a trailing space.
        assertEquals("Payment failed: Card declined. D1. ", failed.getDescription());
        assertEquals(INVOICE, failed.getInvoice());

        // A reply with neither success nor errors gives the fixed no-details message.
        PaymentException silent = (PaymentException) ResponseBuilder.buildBookingResults(new OTAAirBookRS(), invoice());
        assertEquals("Payment failed and no details were provided by the supplier, please contact technical support.",
                silent.getDescription());
    }

    @Test(expected = NullPointerException.class)
    public void noReplyIsAnError() {
        // A null reply is not turned into a PaymentException; it throws NullPointerException.
        ResponseBuilder.buildBookingResults(null, invoice());
    }
}
