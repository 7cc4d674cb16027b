// Stand-in for the TransIT data model type FindLoginCredentialForInvoiceResponse.
package com.dortanex.transit._2008a.bookingcredentialmanager;

import com.dortanex.transit._2008a.suppliers.CredentialInfo;

public class FindLoginCredentialForInvoiceResponse {
    private CredentialInfo credential;

    public CredentialInfo getCredential() { return credential; }
    public void setCredential(CredentialInfo credential) { this.credential = credential; }
}
