// Stand-in for the TransIT tools exception raised when no contact fits.
package com.dortanex.transIT.tools.contact;

public class NoSuitableCommunicationChannelFound extends Exception {
    public NoSuitableCommunicationChannelFound(String message) {
        super(message);
    }
}
