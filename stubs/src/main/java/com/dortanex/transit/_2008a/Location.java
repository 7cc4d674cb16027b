// Stand-in for the TransIT data model type Location.
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.flight.Airport;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlSeeAlso;

/** A place (e.g. an airport), found through its locators. */
@XmlSeeAlso(Airport.class)
public abstract class Location {
    private List<Locator> locator;

    public List<Locator> getLocator() {
        if (locator == null) locator = new ArrayList<>();
        return locator;
    }
}
