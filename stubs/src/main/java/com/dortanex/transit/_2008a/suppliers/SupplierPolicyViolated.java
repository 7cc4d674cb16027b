// Stand-in for the TransIT data model type SupplierPolicyViolated.
package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SupplierPolicyViolated")
public class SupplierPolicyViolated {
}
