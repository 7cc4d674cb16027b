// Stand-in for the TransIT data model type Gender.
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/** A person's gender; {@link #value()} is its XML (and OTA) form. */
@XmlEnum
public enum Gender {
    @XmlEnumValue("Male") MALE("Male"),
    @XmlEnumValue("Female") FEMALE("Female");

    private final String value;

    Gender(String value) { this.value = value; }

    public String value() { return value; }
}
