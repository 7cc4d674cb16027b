// Stand-in for the OTA 2003/05 type PersonNameType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class PersonNameType {
    @XmlElement(name = "GivenName")
    private List<String> givenName;
    @XmlElement(name = "Surname")
    private String surname;

    public List<String> getGivenName() {
        if (givenName == null) givenName = new ArrayList<>();
        return givenName;
    }
    public String getSurname() { return surname; }
    public void setSurname(String surname) { this.surname = surname; }
}
