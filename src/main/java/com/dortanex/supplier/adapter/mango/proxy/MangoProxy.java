/*
 * Sends booking, payment, read and availability requests as XML over HTTP to one endpoint and
 * turns the replies back into objects. Each call opens a fresh connection and marshals the request
 * through a handler chain wrapped around the output stream. It then unmarshals the reply through
 * the same chain wrapped around the input stream. The constructor builds one JAXB context and two
 * handler lists that all calls share: availability searches use one, and the three booking-related
 * calls use the other. Every failure is logged and rethrown unchecked, so callers get either a
 * reply object or a RuntimeException.
 */
package com.dortanex.supplier.adapter.mango.proxy;

import com.flymango.soap.Mango;
import com.dortanex.integration.supplier.utilities.proxy.HttpConnectionFactory;
import com.dortanex.xml.ws.confabulation.Direction;
import com.dortanex.xml.ws.confabulation.chains.HandlerChainInputStream;
import com.dortanex.xml.ws.confabulation.chains.HandlerChainOutputStream;
import com.dortanex.xml.ws.confabulation.handlers.logging.LogMessage;
import com.dortanex.xml.ws.confabulation.handlers.manipulation.TransformMessage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.ws.handler.LogicalHandler;

import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.OTAAirBookRQ;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRQ;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;
import org.opentravel.ota._2003._05.OTAReadRQ;
import org.opentravel.ota._2003._05.ObjectFactory;

public class MangoProxy implements Mango {
    /**
     * Built once from the ObjectFactory so that it knows every request and reply type used here.
     * Each call makes its own marshaller and unmarshaller from it.
     */
    private JAXBContext jaxbContext;
    private static final Logger LOGGER = Logger.getLogger(MangoProxy.class.getName());
    // Parses supplier replies without DTDs or external entities
    private static final XMLInputFactory XML_INPUT_FACTORY = createXmlInputFactory();

    /**
     * Fixed at construction, so every call opens a new connection to this same address.
     */
    private URL endpointAddress;

    public MangoProxy(URL endpointAddress) {
        try {
            // A failure here leaves the proxy unusable, so it is raised as an unchecked exception
            // at construction rather than left to the first call.
            this.jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
        } catch (Exception e) {
            throw new RuntimeException("Failed to set up XML to Java binding",
                    e);
        }

        this.endpointAddress = endpointAddress;
        try {

            // The handler lists are already empty lists at this point, because field initializers
            // run before the constructor body even though the fields are declared at the end of
            // the class. Each chain gets an outbound stylesheet, an inbound stylesheet and a
            // logging handler, added in that order.
            this.availabilityChain.add(new TransformMessage(
                    Direction.Outbound, "confabulation/addSchemaLocation.xsl",
                    this.getClass().getClassLoader()));
            this.availabilityChain.add(new TransformMessage(
                    Direction.Inbound, "confabulation/mapAvailErrors.xsl", this
                    .getClass().getClassLoader()));
            this.availabilityChain.add(new LogMessage());


            // Booking, payment and read calls share this chain, so they share the same outbound
            // and inbound stylesheets.
            this.bookingChain.add(new TransformMessage(
                    Direction.Outbound, "confabulation/addSchemaLocation.xsl",
                    this.getClass().getClassLoader()));
            this.bookingChain.add(new TransformMessage(
                    Direction.Inbound, "confabulation/mapBookingErrors.xsl",
                    this.getClass().getClassLoader()));
            this.bookingChain.add(new LogMessage());

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        LOGGER.fine("Created XML/HTTP proxy: " + this.endpointAddress);
    }

    /**
     * Called once at class load; the resulting factory is shared by every instance and every call.
     */
    private static XMLInputFactory createXmlInputFactory() {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory;
    }

    @Override
    public OTAAirBookRS makeMangoPayment(OTAAirBookModifyRQ otaAirBookModifyRQ) {

        try {
            // In each call the request is written and its stream closed before the input stream is
            // requested, so the reply is read only after the whole request body has been sent.
            HttpURLConnection connection = HttpConnectionFactory.openXmlOverHttpConnection(this.endpointAddress);

            OutputStream toSupplier = new HandlerChainOutputStream(connection.getOutputStream(), this.bookingChain);
            jaxbContext.createMarshaller().marshal(otaAirBookModifyRQ, toSupplier);
            toSupplier.close();

            InputStream fromSupplier = new HandlerChainInputStream(connection.getInputStream(), this.bookingChain);
            Object reply = jaxbContext.createUnmarshaller().unmarshal(
                    XML_INPUT_FACTORY.createXMLStreamReader(new InputStreamReader(fromSupplier)));
            fromSupplier.close();

            // The unmarshaller may return the reply either bare or wrapped in a JAXBElement. Both
            // forms are unwrapped to the reply type, and a reply of any other type fails the cast
            // and ends up in the catch below.
            return (OTAAirBookRS) (reply instanceof JAXBElement ? ((JAXBElement) reply).getValue() : reply);
        } catch (Exception e) {

            LOGGER.log(Level.SEVERE, "findMangoAvailability call failed", e);
            // Checked and unchecked failures alike, including connection, transform and cast
            // errors, leave as a RuntimeException whose cause is the original.
            throw new RuntimeException(e);

        }
    }

    @Override
    public OTAAirBookRS makeMangoBooking(OTAAirBookRQ otaAirBookRQ) {

        try {
            HttpURLConnection connection = HttpConnectionFactory.openXmlOverHttpConnection(this.endpointAddress);

            // Uses the booking chain, like the payment and read calls.
            OutputStream toSupplier = new HandlerChainOutputStream(connection.getOutputStream(), this.bookingChain);
            jaxbContext.createMarshaller().marshal(otaAirBookRQ, toSupplier);
            toSupplier.close();

            InputStream fromSupplier = new HandlerChainInputStream(connection.getInputStream(), this.bookingChain);
            Object reply = jaxbContext.createUnmarshaller().unmarshal(
                    XML_INPUT_FACTORY.createXMLStreamReader(new InputStreamReader(fromSupplier)));
            fromSupplier.close();

            return (OTAAirBookRS) (reply instanceof JAXBElement ? ((JAXBElement) reply).getValue() : reply);
        } catch (Exception e) {

            LOGGER.log(Level.SEVERE, "findMangoAvailability call failed", e);
            throw new RuntimeException(e);

        }
    }

    @Override
    public OTAAirLowFareSearchRS findMangoAvailability(OTAAirLowFareSearchRQ otaAirLowFareSearchRQ) {
        try {
            HttpURLConnection connection = HttpConnectionFactory.openXmlOverHttpConnection(this.endpointAddress);

            // Only this call uses the availability chain, so only its replies go through the
            // availability inbound stylesheet.
            OutputStream toSupplier = new HandlerChainOutputStream(connection.getOutputStream(), this.availabilityChain);
            jaxbContext.createMarshaller().marshal(otaAirLowFareSearchRQ, toSupplier);
            toSupplier.close();

            InputStream fromSupplier = new HandlerChainInputStream(connection.getInputStream(), this.availabilityChain);
            Object reply = jaxbContext.createUnmarshaller().unmarshal(
                    XML_INPUT_FACTORY.createXMLStreamReader(new InputStreamReader(fromSupplier)));
            fromSupplier.close();
            return (OTAAirLowFareSearchRS) (reply instanceof JAXBElement ? ((JAXBElement) reply).getValue() : reply);
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "findMangoAvailability call failed", e);
            throw new RuntimeException(e);
        }

    }

    @Override
    public OTAAirBookRS viewMangoBooking(OTAReadRQ otaReadRQ) {

        try {
            HttpURLConnection connection = HttpConnectionFactory.openXmlOverHttpConnection(this.endpointAddress);

            // A read request goes through the booking chain, and its reply is cast to the same
            // booking response type as bookings and payments.
            OutputStream toSupplier = new HandlerChainOutputStream(connection.getOutputStream(), this.bookingChain);
            jaxbContext.createMarshaller().marshal(otaReadRQ, toSupplier);
            toSupplier.close();

            InputStream fromSupplier = new HandlerChainInputStream(connection.getInputStream(), this.bookingChain);
            Object reply = jaxbContext.createUnmarshaller().unmarshal(
                    XML_INPUT_FACTORY.createXMLStreamReader(new InputStreamReader(fromSupplier)));
            fromSupplier.close();

            return (OTAAirBookRS) (reply instanceof JAXBElement ? ((JAXBElement) reply).getValue() : reply);
        } catch (Exception e) {

            LOGGER.log(Level.SEVERE, "findMangoAvailability call failed", e);
            throw new RuntimeException(e);

        }
    }

    /**
     * Filled in the constructor and only read afterwards; the lists are shared by every call on
     * this instance.
     */
    private List<LogicalHandler> availabilityChain = new ArrayList<LogicalHandler>();
    private List<LogicalHandler> bookingChain = new ArrayList<LogicalHandler>();


}
