// Stand-in for the TransIT data model type InvoiceDoesNotExist.
package com.dortanex.transit._2008a.bookingcredentialmanager;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InvoiceDoesNotExist")
public class InvoiceDoesNotExist {
}
