// Stand-in for the TransIT data model type Entity.
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.entities.Person;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlSeeAlso;

/** A party (e.g. a person) that can be contacted through its communication channels. */
@XmlSeeAlso(Person.class)
public abstract class Entity {
    private List<CommunicationChannel> contact;

    public List<CommunicationChannel> getContact() {
        if (contact == null) contact = new ArrayList<>();
        return contact;
    }
}
