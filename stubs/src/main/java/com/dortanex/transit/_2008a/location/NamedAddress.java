// Stand-in for the TransIT data model type NamedAddress.
package com.dortanex.transit._2008a.location;

import com.dortanex.transit._2008a.Locator;

/** An address; the country is its ISO 3166 code, e.g. ZA. */
public class NamedAddress extends Locator {
    private String country;

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
}
