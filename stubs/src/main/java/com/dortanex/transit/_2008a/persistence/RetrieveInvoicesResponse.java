// Stand-in for the TransIT data model type RetrieveInvoicesResponse.
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.Invoice;
import java.util.ArrayList;
import java.util.List;

public class RetrieveInvoicesResponse {
    private List<Invoice> invoice;

    public List<Invoice> getInvoice() {
        if (invoice == null) invoice = new ArrayList<>();
        return invoice;
    }
}
