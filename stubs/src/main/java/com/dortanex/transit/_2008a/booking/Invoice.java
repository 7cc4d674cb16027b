// Stand-in for the TransIT data model type Invoice.
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.availability.PaymentIndicator;
import com.dortanex.transit._2008a.payment.FixedCost;
import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

public class Invoice {
    private String uri;
    private String supplierInvoiceNumber;
    private String clientOrder;
    private String source;
    private List<String> settleVia;
    private FixedCost total;
    private XMLGregorianCalendar settleBy;
    private SettlementStatus settlementStatus;
    private List<PaymentIndicator> settlementOption;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getSupplierInvoiceNumber() { return supplierInvoiceNumber; }
    public void setSupplierInvoiceNumber(String supplierInvoiceNumber) { this.supplierInvoiceNumber = supplierInvoiceNumber; }
    public String getClientOrder() { return clientOrder; }
    public void setClientOrder(String clientOrder) { this.clientOrder = clientOrder; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public List<String> getSettleVia() {
        if (settleVia == null) settleVia = new ArrayList<>();
        return settleVia;
    }
    public FixedCost getTotal() { return total; }
    public void setTotal(FixedCost total) { this.total = total; }
    public XMLGregorianCalendar getSettleBy() { return settleBy; }
    public void setSettleBy(XMLGregorianCalendar settleBy) { this.settleBy = settleBy; }
    public SettlementStatus getSettlementStatus() { return settlementStatus; }
    public void setSettlementStatus(SettlementStatus settlementStatus) { this.settlementStatus = settlementStatus; }
    public List<PaymentIndicator> getSettlementOption() {
        if (settlementOption == null) settlementOption = new ArrayList<>();
        return settlementOption;
    }
}
