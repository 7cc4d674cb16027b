// Stand-in for the TransIT data model type Requirement.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.Service;
import java.util.ArrayList;
import java.util.List;

/** The services a quote request asks for. */
public class Requirement {
    private List<Service> service;

    public List<Service> getService() {
        if (service == null) service = new ArrayList<>();
        return service;
    }
}
