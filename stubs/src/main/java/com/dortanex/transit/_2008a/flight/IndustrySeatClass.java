// Stand-in for the TransIT data model type IndustrySeatClass.
package com.dortanex.transit._2008a.flight;

/** The cabin classes common to the airline industry. */
public enum IndustrySeatClass {
    ECONOMY, PREMIUM_ECONOMY, BUSINESS, FIRST
}
