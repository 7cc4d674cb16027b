// Stand-in for the TransIT data model type SupplierPaymentRequest.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.settlement.PaymentGroup;
import java.util.ArrayList;
import java.util.List;

public class SupplierPaymentRequest {
    private List<PaymentGroup> paymentGroup;

    public List<PaymentGroup> getPaymentGroup() {
        if (paymentGroup == null) paymentGroup = new ArrayList<>();
        return paymentGroup;
    }
}
