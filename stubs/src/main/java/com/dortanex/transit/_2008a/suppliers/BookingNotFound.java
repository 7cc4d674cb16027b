// Stand-in for the TransIT data model type BookingNotFound.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BookingNotFound")
public class BookingNotFound {
}
