// Stand-in for the TransIT data model type BookingExpired.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BookingExpired")
public class BookingExpired {
}
