// Stand-in for the TransIT data model type Card.
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.time.BoundedTimeFrame;

/** A payment card; the validity period completes at its expiry date. */
public class Card extends PaymentMechanism {
    private String cardHolderName;
    private String issuer;
    private String number;
    private String seriesCode;
    private BoundedTimeFrame validityPeriod;

    public String getCardHolderName() { return cardHolderName; }
    public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }
    public String getIssuer() { return issuer; }
    public void setIssuer(String issuer) { this.issuer = issuer; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getSeriesCode() { return seriesCode; }
    public void setSeriesCode(String seriesCode) { this.seriesCode = seriesCode; }
    public BoundedTimeFrame getValidityPeriod() { return validityPeriod; }
    public void setValidityPeriod(BoundedTimeFrame validityPeriod) { this.validityPeriod = validityPeriod; }
}
