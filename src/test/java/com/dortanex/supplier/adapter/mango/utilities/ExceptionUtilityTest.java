/*
 * Checks the message that ExceptionUtility.createException builds from OTA errors.
 */
package com.dortanex.supplier.adapter.mango.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.ErrorsType;

public class ExceptionUtilityTest {

    @Test
    public void joinsTheErrorTextsOrSaysNoDetails() {
        ErrorsType errors = new ErrorsType();
        for (String text : new String[] {"A", "B"}) {
            ErrorType error = new ErrorType();
            error.setValue(text);
            errors.getError().add(error);
        }
        // Each error text is followed by one space, so the message ends with a trailing space; a
        // null or empty error list gives the same fixed text.
        assertEquals("Error: A B ", ExceptionUtility.createException(errors).getMessage());
        assertEquals("Error: (No details provided)", ExceptionUtility.createException(null).getMessage());
        assertEquals("Error: (No details provided)", ExceptionUtility.createException(new ErrorsType()).getMessage());
    }
}
