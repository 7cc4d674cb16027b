// Stand-in for the TransIT data model type QuoteExpired.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QuoteExpired")
public class QuoteExpired {
}
