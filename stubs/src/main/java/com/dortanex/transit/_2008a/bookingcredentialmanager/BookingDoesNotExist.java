// Stand-in for the TransIT data model type BookingDoesNotExist.
package com.dortanex.transit._2008a.bookingcredentialmanager;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BookingDoesNotExist")
public class BookingDoesNotExist {
}
