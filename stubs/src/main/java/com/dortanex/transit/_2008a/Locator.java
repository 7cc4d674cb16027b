// Stand-in for the TransIT data model type Locator.
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.location.NamedAddress;
import javax.xml.bind.annotation.XmlSeeAlso;

/** A way of locating a place (e.g. a postal address). */
@XmlSeeAlso(NamedAddress.class)
public abstract class Locator {
}
