// Stand-in for the TransIT data model type PaymentGroup.
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.payment.PaymentMechanism;
import java.util.ArrayList;
import java.util.List;

public class PaymentGroup {
    private PaymentMechanism paymentMechanism;
    private List<PaymentInstruction> paymentInstruction;

    public PaymentMechanism getPaymentMechanism() { return paymentMechanism; }
    public void setPaymentMechanism(PaymentMechanism paymentMechanism) { this.paymentMechanism = paymentMechanism; }
    public List<PaymentInstruction> getPaymentInstruction() {
        if (paymentInstruction == null) paymentInstruction = new ArrayList<>();
        return paymentInstruction;
    }
}
