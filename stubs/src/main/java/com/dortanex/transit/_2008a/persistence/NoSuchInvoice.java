// Stand-in for the TransIT data model type NoSuchInvoice.
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "NoSuchInvoice")
public class NoSuchInvoice {
    private String invoice;

    public String getInvoice() { return invoice; }
    public void setInvoice(String invoice) { this.invoice = invoice; }
}
