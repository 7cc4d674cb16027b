// Stand-in for the TransIT data model type QuoteNotFound.
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QuoteNotFound")
public class QuoteNotFound {
}
