/*
 * Checked exception for incomplete payment details, constructible only inside this package.
 */
package com.dortanex.supplier.adapter.mango.payment;

public class InsufficientPaymentInformation extends Exception {
    InsufficientPaymentInformation(String message) {
        super(message);
    }
}
