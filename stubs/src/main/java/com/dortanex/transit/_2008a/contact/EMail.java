// Stand-in for the TransIT data model type EMail.
package com.dortanex.transit._2008a.contact;

/** An e-mail address. */
public class EMail extends CommunicationChannel {
    private String address;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
