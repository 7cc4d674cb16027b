// Stand-in for the maker's receipt number generator.
package com.dortanex.uri.utilities;

import java.util.concurrent.atomic.AtomicLong;

public class ReceiptNumberGenerator {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** A receipt number from a digest of the invoice URI, the time and a sequence, e.g. "R1A2B3C4D-1718000000000-7". */
    public static String generateReceiptNumber(String invoiceUri) {
        return String.format("R%08X-%d-%d", invoiceUri == null ? 0 : invoiceUri.hashCode(),
                System.currentTimeMillis(), SEQUENCE.incrementAndGet());
    }
}
