// Stand-in for the TransIT data model type PaymentException.
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.payment.Cost;

public class PaymentException extends PaymentResult {
    private String uri;
    private String invoice;
    private Cost amount;
    private String description;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
    public Cost getAmount() { return amount; }
    public void setAmount(Cost amount) { this.amount = amount; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
