// Stand-in for the OTA 2003/05 type PassengerTypeQuantityType.
package org.opentravel.ota._2003._05;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;

/** How many passengers of one type code (ADT, CHD, INF). */
public class PassengerTypeQuantityType {
    @XmlAttribute(name = "Code")
    private String code;
    @XmlAttribute(name = "Quantity")
    private BigInteger quantity;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public BigInteger getQuantity() { return quantity; }
    public void setQuantity(BigInteger quantity) { this.quantity = quantity; }
}
