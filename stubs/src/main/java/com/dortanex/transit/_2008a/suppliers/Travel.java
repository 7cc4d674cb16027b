// Stand-in for the TransIT data model type Travel.
package com.dortanex.transit._2008a.suppliers;

public class Travel {
    private Requirement required;

    public Requirement getRequired() { return required; }
    public void setRequired(Requirement required) { this.required = required; }
}
