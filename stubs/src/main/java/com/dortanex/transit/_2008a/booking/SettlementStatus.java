// Stand-in for the TransIT data model type SettlementStatus.
package com.dortanex.transit._2008a.booking;

public enum SettlementStatus { SETTLED, UNSETTLED }
