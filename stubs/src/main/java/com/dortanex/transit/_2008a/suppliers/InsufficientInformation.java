// Stand-in for the TransIT data model type InsufficientInformation.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsufficientInformation")
public class InsufficientInformation {
}
