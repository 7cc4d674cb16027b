// Stand-in for the TransIT data model type SupplierException.
package com.dortanex.transit._2008a.suppliers;

public class SupplierException {
    private String supplier;
    private String details;

    public String getSupplier() { return supplier; }
    public void setSupplier(String supplier) { this.supplier = supplier; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
}
