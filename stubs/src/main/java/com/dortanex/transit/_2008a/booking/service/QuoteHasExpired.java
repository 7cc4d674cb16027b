// Stand-in for the TransIT data model type QuoteHasExpired.
package com.dortanex.transit._2008a.booking.service;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QuoteHasExpired")
public class QuoteHasExpired {
}
