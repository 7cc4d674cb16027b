// Stand-in for the TransIT data model type Receipt.
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.payment.Cost;
import java.util.ArrayList;
import java.util.List;

public class Receipt extends PaymentResult {
    private String uri;
    private String receiptNumber;
    private String invoice;
    private Cost amount;
    private List<Service> confirmedService;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getReceiptNumber() { return receiptNumber; }
    public void setReceiptNumber(String receiptNumber) { this.receiptNumber = receiptNumber; }
    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
    public Cost getAmount() { return amount; }
    public void setAmount(Cost amount) { this.amount = amount; }
    public List<Service> getConfirmedService() {
        if (confirmedService == null) confirmedService = new ArrayList<>();
        return confirmedService;
    }
}
