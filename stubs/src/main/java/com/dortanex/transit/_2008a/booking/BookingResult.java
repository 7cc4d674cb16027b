// Stand-in for the TransIT data model type BookingResult.
package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlSeeAlso;

/** Outcome of one booking instruction. */
@XmlSeeAlso({BookingConfirmation.class, BookingException.class})
public abstract class BookingResult {
}
