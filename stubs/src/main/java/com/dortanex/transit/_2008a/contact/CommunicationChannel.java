// Stand-in for the TransIT data model type CommunicationChannel.
package com.dortanex.transit._2008a.contact;

import javax.xml.bind.annotation.XmlSeeAlso;

/** A way to reach an entity; the purpose (a URI) says what it is for, e.g. work. */
@XmlSeeAlso({EMail.class, Telephone.class})
public abstract class CommunicationChannel {
    private String purpose;

    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
}
