/*
 * Checked exception for an already paid invoice, constructible only inside this package.
 */
package com.dortanex.supplier.adapter.mango.payment;

public class InvoiceAlreadyPaidException extends Exception {
    InvoiceAlreadyPaidException(String message) {
        super(message);
    }
}
