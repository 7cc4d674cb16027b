// Stand-in for the TransIT data model type MalformedAvailabilityRequest.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MalformedAvailabilityRequest")
public class MalformedAvailabilityRequest {
}
