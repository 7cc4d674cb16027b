// Stand-in for the TransIT data model type FindLoginCredentialUsingIDRequest.
package com.dortanex.transit._2008a.suppliers.credentials;

public class FindLoginCredentialUsingIDRequest {
    private String uri;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
}
