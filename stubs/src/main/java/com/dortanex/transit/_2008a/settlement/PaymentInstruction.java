// Stand-in for the TransIT data model type PaymentInstruction.
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.payment.Cost;

public class PaymentInstruction {
    private String invoice;
    private Cost amount;

    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
    public Cost getAmount() { return amount; }
    public void setAmount(Cost amount) { this.amount = amount; }
}
