/*
 * Checks that POSFactory.buildPOS turns an OTA Credential element into a CredentialResponse that
 * carries both the POS and the price request information. Each test wraps an XML fragment in a
 * Credential root with credential, passes the root element to buildPOS, and reads the result back
 * through the OTA getters. The tests share the SOURCE fragment and differ only in whether a
 * TravelerInfoSummary follows it.
 */
package com.dortanex.supplier.adapter.mango.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.opentravel.ota._2003._05.SourceType;
import org.w3c.dom.Element;

public class POSFactoryTest {

    /**
     * One Source with pseudo city, country and currency attributes, a RequestorID and a primary
     * BookingChannel, used at the start of both tests' credentials.
     */
    private static final String SOURCE = "<POS><Source PseudoCityCode='JNBJE08AA' ISOCountry='ZA' ISOCurrency='ZAR'>"
            + "<RequestorID Type='5' ID='TRAVELCO1'/><BookingChannel Type='1' Primary='1'/></Source></POS>";

    private static Element credential(String content) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the parser records no namespace URI on the elements, so they
        // would not be in the OTA namespace.
        factory.setNamespaceAware(true);
        // The default namespace on the root is inherited by every element in content, so the
        // fragments need no prefixes.
        String xml = "<Credential xmlns='http://www.opentravel.org/OTA/2003/05'>" + content + "</Credential>";
        return factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    @Test
    public void readsSourceAndPriceRequestFromTheCredential() throws Exception {
        CredentialResponse response = POSFactory.buildPOS(credential(SOURCE + "<TravelerInfoSummary>"
                + "<PriceRequestInformation CurrencyCode='USD'><NegotiatedFareCode>MYM100</NegotiatedFareCode>"
                + "</PriceRequestInformation></TravelerInfoSummary>"));
        assertEquals(1, response.getPos().getSource().size());
        SourceType source = response.getPos().getSource().get(0);
        // Joining the three attributes with spaces lets one assertion check them all and show
        // every value when it fails.
        assertEquals("JNBJE08AA ZA ZAR", source.getPseudoCityCode() + " " + source.getISOCountry() + " " + source.getISOCurrency());
        assertEquals("5 TRAVELCO1", source.getRequestorID().getType() + " " + source.getRequestorID().getID());
        assertEquals("1", source.getBookingChannel().getType());
        assertTrue(source.getBookingChannel().isPrimary());
        assertEquals("USD", response.getPriceRequestInformation().getCurrencyCode());
        assertEquals("MYM100", response.getPriceRequestInformation().getNegotiatedFareCode().get(0).getValue());
    }

    @Test
    public void currencyDefaultsToRandAndNoCredentialGivesNull() throws Exception {
        CredentialResponse response = POSFactory.buildPOS(credential(SOURCE));
        // With no TravelerInfoSummary the currency comes out as ZAR, which is also the Source's
        // ISOCurrency here, and the fare code list is empty rather than null.
        assertEquals("ZAR", response.getPriceRequestInformation().getCurrencyCode());
        assertTrue(response.getPriceRequestInformation().getNegotiatedFareCode().isEmpty());
        // A null credential gives a null response, not an exception.
        assertNull(POSFactory.buildPOS(null));
    }
}
