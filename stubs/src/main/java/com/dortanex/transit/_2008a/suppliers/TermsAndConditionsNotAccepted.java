// Stand-in for the TransIT data model type TermsAndConditionsNotAccepted.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TermsAndConditionsNotAccepted")
public class TermsAndConditionsNotAccepted {
}
