// Stand-in for the TransIT data model type of Service.getServiceAvailable() entries.
package com.dortanex.transit._2008a;

/** A feature offered with a service; the adapter only copies these from request to booking. */
public class ServiceFeature {
}
