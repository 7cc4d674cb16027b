/*
 * Checks that TicketAdvisoryDateParser.parse turns a ticketing advisory (time with AM or PM, a
 * zone, then a day and month abbreviation) into a date and time relative to a given current time.
 * A month before the current one moves to the next year, 12AM becomes hour 0 and 12PM stays 12,
 * and text in another form gives null.
 */
package com.dortanex.supplier.adapter.mango.booking.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.Test;

public class TicketAdvisoryDateParserTest {

    /**
     * A fixed current time late in December at 10:00, so that January advisories roll over into
     * the next year.
     */
    private static final GregorianCalendar DEC_20 = new GregorianCalendar(2023, GregorianCalendar.DECEMBER, 20, 10, 0, 0);

    /**
     * Compares all fields as one string so a failure shows the whole date at once.
     */
    private static void assertDate(XMLGregorianCalendar c, int year, int month, int day, int hour, int minute) {
        assertEquals(year + "-" + month + "-" + day + " " + hour + ":" + minute,
                c.getYear() + "-" + c.getMonth() + "-" + c.getDay() + " " + c.getHour() + ":" + c.getMinute());
    }

    @Test
    public void parsesTheAdvisoryRelativeToNow() {
        // January is before the current December, so the year is the next one; 11:59PM becomes
        // 23:59.
        assertDate(TicketAdvisoryDateParser.parse("TKT BY 11:59PM SAST/05JAN", DEC_20), 2024, 1, 5, 23, 59);
        // 12:05AM becomes 00:05, in the current year.
        assertDate(TicketAdvisoryDateParser.parse("TKT BY 12:05AM SAST/28DEC", DEC_20), 2023, 12, 28, 0, 5);
        assertDate(TicketAdvisoryDateParser.parse("TKT BY 12:30PM SAST/22DEC", DEC_20), 2023, 12, 22, 12, 30);
        assertNull(TicketAdvisoryDateParser.parse("TICKET WITHIN 24 HOURS", DEC_20));
        // a day that the current or an intermediate month lacks is kept
        GregorianCalendar jan31 = new GregorianCalendar(2023, GregorianCalendar.JANUARY, 31, 10, 0, 0);
        // The current day is the 31st and February has no such day, yet the March advisory day 30
        // is kept. Likewise, from late April, May 31 is kept even though April has only 30 days.
        assertDate(TicketAdvisoryDateParser.parse("TKT BY 11:59PM SAST/30MAR", jan31), 2023, 3, 30, 23, 59);
        GregorianCalendar apr29 = new GregorianCalendar(2024, GregorianCalendar.APRIL, 29, 10, 0, 0);
        assertDate(TicketAdvisoryDateParser.parse("TKT BY 11:59PM SAST/31MAY", apr29), 2024, 5, 31, 23, 59);
    }
}
