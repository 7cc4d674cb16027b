// Stand-in for the TransIT data model type IndustryIdentifier.
package com.dortanex.transit._2008a;

/** An identifier within an industry scheme, e.g. an IATA airline code. */
public class IndustryIdentifier {
    private String identificationScheme;
    private String identifier;

    public String getIdentificationScheme() { return identificationScheme; }
    public void setIdentificationScheme(String identificationScheme) { this.identificationScheme = identificationScheme; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
}
