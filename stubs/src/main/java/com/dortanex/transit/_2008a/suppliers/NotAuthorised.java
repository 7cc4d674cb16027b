// Stand-in for the TransIT data model type NotAuthorised.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "NotAuthorised")
public class NotAuthorised {
}
