// Stand-in for the TransIT data model type FindLoginCredentialUsingIDResponse.
package com.dortanex.transit._2008a.suppliers.credentials;

import com.dortanex.transit._2008a.suppliers.CredentialInfo;

public class FindLoginCredentialUsingIDResponse {
    private CredentialInfo credentialInfo;

    public CredentialInfo getCredentialInfo() { return credentialInfo; }
    public void setCredentialInfo(CredentialInfo credentialInfo) { this.credentialInfo = credentialInfo; }
}
