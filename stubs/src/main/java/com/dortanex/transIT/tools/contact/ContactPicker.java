// Stand-in for the TransIT tools contact picker.
package com.dortanex.transIT.tools.contact;

import com.dortanex.transit._2008a.contact.CommunicationChannel;

import java.util.List;

public class ContactPicker {
    /** The first channel of the given type with the given purpose. */
    public <T extends CommunicationChannel> T pickPrimaryContact(List<? extends CommunicationChannel> channels,
            Class<T> type, String purpose) throws NoSuitableCommunicationChannelFound {
        if (channels != null) {
            for (CommunicationChannel channel : channels) {
                if (type.isInstance(channel) && purpose.equals(channel.getPurpose())) {
                    return type.cast(channel);
                }
            }
        }
        throw new NoSuitableCommunicationChannelFound(
                "No " + type.getSimpleName() + " contact with purpose " + purpose);
    }
}
