// Stand-in for the OTA 2003/05 type BookingPriceInfoType.
package org.opentravel.ota._2003._05;

/** The price of a booked reservation. */
public class BookingPriceInfoType extends AirItineraryPricingInfoType {
}
