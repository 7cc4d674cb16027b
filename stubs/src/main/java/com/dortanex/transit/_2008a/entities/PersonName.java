// Stand-in for the TransIT data model type PersonName.
package com.dortanex.transit._2008a.entities;

/** A person's first name and surname. */
public class PersonName {
    private String firstName;
    private String surName;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getSurName() { return surName; }
    public void setSurName(String surName) { this.surName = surName; }
}
