// Stand-in for the TransIT data model type SupplierPaymentResponse.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.settlement.PaymentResult;
import java.util.ArrayList;
import java.util.List;

public class SupplierPaymentResponse {
    private List<PaymentResult> paymentResults;

    public List<PaymentResult> getPaymentResults() {
        if (paymentResults == null) paymentResults = new ArrayList<>();
        return paymentResults;
    }
}
