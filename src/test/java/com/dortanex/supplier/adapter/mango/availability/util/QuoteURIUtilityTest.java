/*
 * Checks that generateQuoteUri embeds a one-letter booking class that
 * getResBookingDesigCodeFromQuoteURI reads back, that two URIs for the same class differ, and that
 * a two-letter class reads back as null.
 */
package com.dortanex.supplier.adapter.mango.availability.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QuoteURIUtilityTest {

    @Test
    public void oneLetterCodeIsReadBackFromAUniqueUri() {
        String uri = QuoteURIUtility.generateQuoteUri("K");
        assertEquals("K", QuoteURIUtility.getResBookingDesigCodeFromQuoteURI(uri));
        assertNotEquals(uri, QuoteURIUtility.generateQuoteUri("K"));
        assertNull(QuoteURIUtility.getResBookingDesigCodeFromQuoteURI(QuoteURIUtility.generateQuoteUri("YB")));
    }
}
