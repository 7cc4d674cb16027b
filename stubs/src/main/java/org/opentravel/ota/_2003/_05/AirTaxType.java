// Stand-in for the OTA 2003/05 type AirTaxType.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;

/** One tax by code; Amount in minor units, scaled by DecimalPlaces. */
public class AirTaxType {
    @XmlAttribute(name = "TaxCode")
    private String taxCode;
    @XmlAttribute(name = "Amount")
    private BigDecimal amount;
    @XmlAttribute(name = "DecimalPlaces")
    private BigInteger decimalPlaces;

    public String getTaxCode() { return taxCode; }
    public void setTaxCode(String taxCode) { this.taxCode = taxCode; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public BigInteger getDecimalPlaces() { return decimalPlaces; }
    public void setDecimalPlaces(BigInteger decimalPlaces) { this.decimalPlaces = decimalPlaces; }
}
