// Stand-in for the TransIT SOAP fault SupplierPolicyViolated (supplierssoap).
package com.dortanex.transit._2008a.supplierssoap;

import javax.xml.ws.WebFault;

@WebFault(name = "SupplierPolicyViolated", targetNamespace = "http://dortanex.com/transit/2008a/suppliers")
public class SupplierPolicyViolated extends Exception {
    private final com.dortanex.transit._2008a.suppliers.SupplierPolicyViolated faultInfo;

    public SupplierPolicyViolated(String message, com.dortanex.transit._2008a.suppliers.SupplierPolicyViolated faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2008a.suppliers.SupplierPolicyViolated getFaultInfo() { return faultInfo; }
}
