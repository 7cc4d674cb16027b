// Stand-in for the TransIT data model type FindAllLoginCredentialsResponse.
package com.dortanex.transit._2008a.suppliers.credentials;

import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import java.util.ArrayList;
import java.util.List;

public class FindAllLoginCredentialsResponse {
    private List<CredentialInfo> loginCredentials;

    public List<CredentialInfo> getLoginCredentials() {
        if (loginCredentials == null) loginCredentials = new ArrayList<>();
        return loginCredentials;
    }
}
