// Stand-in for the OTA 2003/05 type PaymentCardType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/** A payment card; ExpireDate is MMyy. */
public class PaymentCardType {
    @XmlElement(name = "CardHolderName")
    private String cardHolderName;
    @XmlAttribute(name = "CardCode")
    private String cardCode;
    @XmlAttribute(name = "CardNumber")
    private String cardNumber;
    @XmlAttribute(name = "ExpireDate")
    private String expireDate;
    @XmlAttribute(name = "SeriesCode")
    private String seriesCode;
    @XmlAttribute(name = "CardType")
    private String cardType;

    public String getCardHolderName() { return cardHolderName; }
    public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }
    public String getCardCode() { return cardCode; }
    public void setCardCode(String cardCode) { this.cardCode = cardCode; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getExpireDate() { return expireDate; }
    public void setExpireDate(String expireDate) { this.expireDate = expireDate; }
    public String getSeriesCode() { return seriesCode; }
    public void setSeriesCode(String seriesCode) { this.seriesCode = seriesCode; }
    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
}
