package com.dortanex.supplier.adapter.mango.availability.util;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used to generate and retrieve a QuoteId
 *
 * The flow works like this:
 *
 * Build  uri to include res book desg code which is used for creating cabin in ota air booking
 */
public class QuoteURIUtility {


    /**
     * Format is in the form of http://ww5.flymango.com/quote/Res Book Code/guid String
     *
     * @param resBookingDesigCode
     * @return a new quote uri
     */
    public static String generateQuoteUri(String resBookingDesigCode) {

        // Each call is unique because of the random UUID. Only a one-character code can be read
        // back by getResBookingDesigCodeFromQuoteURI, because the pattern takes a single word
        // character before "/".
        return QUOTE_URI_PREFIX + resBookingDesigCode + "/" + UUID.randomUUID().toString();

    }

    /**
     * Method used to extract a cabin code from a repsonse
     * @param quoteURI
     * @return cabinCode in the URI or null
     */
    public static String getResBookingDesigCodeFromQuoteURI(String quoteURI) {
        // find() searches anywhere in the string, so the prefix does not have to start the input.
        // A null quoteURI throws NullPointerException here.
        Matcher matcher = RESBOOKDESIG_PATTERN.matcher(quoteURI);
        if (matcher.find() == true) {
            return matcher.group(2);
        }
        // Returned when there is no match. For example, a code of "AB" fails because the character
        // after "A" must be "/".
        return null;
    }


    public static final String QUOTE_URI_PREFIX = "http://ww5.flymango.com/quote/";

    /**
     * Group 2 is exactly one word character, and it must be followed by "/".
     */
    public static final Pattern RESBOOKDESIG_PATTERN = Pattern.compile("(" + QUOTE_URI_PREFIX + ")(\\w{1})(/)");

}
