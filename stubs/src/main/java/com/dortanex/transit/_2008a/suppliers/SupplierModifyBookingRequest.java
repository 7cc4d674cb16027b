// Stand-in for the TransIT data model type SupplierModifyBookingRequest.
package com.dortanex.transit._2008a.suppliers;

public class SupplierModifyBookingRequest {
}
