// Stand-in for the TransIT data model type CancellationResult.
package com.dortanex.transit._2008a.cancellation;

import javax.xml.bind.annotation.XmlSeeAlso;

/** Outcome of one cancellation instruction. */
@XmlSeeAlso({CancellationConfirmation.class, CancellationException.class})
public abstract class CancellationResult {
}
