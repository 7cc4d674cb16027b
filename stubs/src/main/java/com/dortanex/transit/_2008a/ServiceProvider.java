// Stand-in for the TransIT data model type ServiceProvider.
package com.dortanex.transit._2008a;

import java.util.ArrayList;
import java.util.List;

/** The company that provides a service, e.g. an airline. */
public class ServiceProvider {
    private String name;
    private String uri;
    private List<IndustryIdentifier> industryIdentifier;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }

    public List<IndustryIdentifier> getIndustryIdentifier() {
        if (industryIdentifier == null) industryIdentifier = new ArrayList<>();
        return industryIdentifier;
    }
}
