// Stand-in for the TransIT data model type NoBookingConfirmationForInvoice.
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "NoBookingConfirmationForInvoice")
public class NoBookingConfirmationForInvoice {
}
