// Stand-in for the TransIT data model type ConflictingInformation.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ConflictingInformation")
public class ConflictingInformation {
}
