// Stand-in for the TransIT data model type ServiceAvailabilityGroup.
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;
import java.util.ArrayList;
import java.util.List;

/** A requested service together with the services found available for it. */
public class ServiceAvailabilityGroup {
    private Service requested;
    private List<Service> available;

    public Service getRequested() { return requested; }
    public void setRequested(Service requested) { this.requested = requested; }

    public List<Service> getAvailable() {
        if (available == null) available = new ArrayList<>();
        return available;
    }
}
