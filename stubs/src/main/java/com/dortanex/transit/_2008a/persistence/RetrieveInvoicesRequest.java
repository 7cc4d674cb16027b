// Stand-in for the TransIT data model type RetrieveInvoicesRequest.
package com.dortanex.transit._2008a.persistence;

import java.util.ArrayList;
import java.util.List;

public class RetrieveInvoicesRequest {
    private List<String> invoice;

    public List<String> getInvoice() {
        if (invoice == null) invoice = new ArrayList<>();
        return invoice;
    }
}
