// Stand-in for the TransIT data model type FindAllLoginCredentialsRequest.
package com.dortanex.transit._2008a.suppliers.credentials;

public class FindAllLoginCredentialsRequest {
    private String supplierInfo;
    private String corporateInfo;

    public String getSupplierInfo() { return supplierInfo; }
    public void setSupplierInfo(String supplierInfo) { this.supplierInfo = supplierInfo; }
    public String getCorporateInfo() { return corporateInfo; }
    public void setCorporateInfo(String corporateInfo) { this.corporateInfo = corporateInfo; }
}
