// Stand-in for the OTA 2003/05 type PaymentDetailType.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class PaymentDetailType {
    @XmlElement(name = "PaymentCard")
    private PaymentCardType paymentCard;
    @XmlElement(name = "PaymentAmount")
    private PaymentAmount paymentAmount;
    @XmlAttribute(name = "RPH")
    private String rph;

    public PaymentCardType getPaymentCard() { return paymentCard; }
    public void setPaymentCard(PaymentCardType paymentCard) { this.paymentCard = paymentCard; }
    public PaymentAmount getPaymentAmount() { return paymentAmount; }
    public void setPaymentAmount(PaymentAmount paymentAmount) { this.paymentAmount = paymentAmount; }
    public String getRPH() { return rph; }
    public void setRPH(String rph) { this.rph = rph; }

    public static class PaymentAmount {
        @XmlAttribute(name = "Amount")
        private BigDecimal amount;
        @XmlAttribute(name = "CurrencyCode")
        private String currencyCode;

        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public String getCurrencyCode() { return currencyCode; }
        public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    }
}
