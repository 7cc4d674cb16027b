// Stand-in for the TransIT data model type PaymentMechanism.
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlSeeAlso;

/** A means of payment, e.g. a card. */
@XmlSeeAlso(Card.class)
public abstract class PaymentMechanism {
}
