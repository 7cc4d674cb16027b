// Stand-in for the TransIT data model type PaymentResult.
package com.dortanex.transit._2008a.settlement;

import javax.xml.bind.annotation.XmlSeeAlso;

/** Outcome of one payment instruction. */
@XmlSeeAlso({Receipt.class, PaymentException.class})
public abstract class PaymentResult {
}
