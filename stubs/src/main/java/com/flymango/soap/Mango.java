// Stand-in for the airline reservation system's service interface.
package com.flymango.soap;

import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.OTAAirBookRQ;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRQ;
import org.opentravel.ota._2003._05.OTAAirLowFareSearchRS;
import org.opentravel.ota._2003._05.OTAReadRQ;

/** The airline's OTA operations: search, book, pay or cancel (modify), and read a booking. */
public interface Mango {
    OTAAirLowFareSearchRS findMangoAvailability(OTAAirLowFareSearchRQ otaAirLowFareSearchRQ);

    OTAAirBookRS makeMangoBooking(OTAAirBookRQ otaAirBookRQ);

    OTAAirBookRS makeMangoPayment(OTAAirBookModifyRQ otaAirBookModifyRQ);

    OTAAirBookRS viewMangoBooking(OTAReadRQ otaReadRQ);
}
