/*
 * Turns a list of reply errors into one Exception whose message joins the error texts.
 */
package com.dortanex.supplier.adapter.mango.utilities;

import org.opentravel.ota._2003._05.ErrorType;
import org.opentravel.ota._2003._05.ErrorsType;

public class ExceptionUtility {
    public static Exception createException(ErrorsType errors) {
        String msg = null;

        if (errors != null
                && errors.getError() != null && errors.getError().size() > 0) {
            // Each text is followed by a space, so errors A and B give the message "Error: A B ".
            // A null or empty list gives "Error: (No details provided)".
            msg = "";
            for (ErrorType e : errors.getError()) {
                msg += e.getValue() + " ";
            }
        } else {
            msg = "(No details provided)";
        }

        String desc = String.format("%s: %s", "Error", msg);
        return new Exception(desc);
    }
}
