// Stand-in for the TransIT data model type of Service.getServiceArrangement() entries.
package com.dortanex.transit._2008a;

/** An arrangement made for a service; the adapter only copies these from request to booking. */
public class ServiceArrangement {
}
