// Stand-in for the TransIT data model type CostComponent.
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlSeeAlso;

/** A part of what a quote or an invoice costs. */
@XmlSeeAlso(FixedCost.class)
public abstract class CostComponent {
}
