// Stand-in for the TransIT data model type Person.
package com.dortanex.transit._2008a.entities;

import com.dortanex.transit._2008a.Entity;
import javax.xml.datatype.XMLGregorianCalendar;

/** A person, e.g. a traveller or a travel arranger. */
public class Person extends Entity {
    private PersonName name;
    private XMLGregorianCalendar birthDate;
    private AgeGroup ageGroup;
    private Gender gender;

    public PersonName getName() { return name; }
    public void setName(PersonName name) { this.name = name; }
    public XMLGregorianCalendar getBirthDate() { return birthDate; }
    public void setBirthDate(XMLGregorianCalendar birthDate) { this.birthDate = birthDate; }
    public AgeGroup getAgeGroup() { return ageGroup; }
    public void setAgeGroup(AgeGroup ageGroup) { this.ageGroup = ageGroup; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
}
