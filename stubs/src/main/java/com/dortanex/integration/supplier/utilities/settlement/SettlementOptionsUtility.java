// Stand-in for the maker's settlement options utility.
package com.dortanex.integration.supplier.utilities.settlement;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.PaymentIndicator;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

/** Decides how a supplier's services may be settled, from rules on client, supplier and time left before departure. */
public class SettlementOptionsUtility {
    /** A rule: client empty for any client; maxHours null for no maximum. */
    record Rule(String client, String supplier, String paymentMechanism, int minHours, Integer maxHours) {
    }

    private final List<Rule> rules;

    SettlementOptionsUtility(List<Rule> rules) {
        this.rules = rules;
    }

    /**
     * One payment indicator per matching rule, valid until the earliest departure less the rule's minimum hours.
     * Without a known departure the hours left count as zero.
     */
    public List<PaymentIndicator> getSettlementOptions(String client, String supplier, EventContext context) {
        GregorianCalendar departure = earliestDeparture(context.getServices());
        long millisLeft = departure == null ? 0 : departure.getTimeInMillis() - context.getQuoteTime().getTimeInMillis();
        List<PaymentIndicator> options = new ArrayList<PaymentIndicator>();
        for (Rule rule : rules) {
            if ((rule.client().isEmpty() || rule.client().equals(client)) && rule.supplier().equals(supplier)
                    && millisLeft >= rule.minHours() * 3600000L
                    && (rule.maxHours() == null || millisLeft < rule.maxHours() * 3600000L)) {
                PaymentIndicator option = new PaymentIndicator();
                option.setPaymentMechanism(rule.paymentMechanism());
                if (departure != null) {
                    GregorianCalendar validUntil = (GregorianCalendar) departure.clone();
                    validUntil.add(Calendar.HOUR_OF_DAY, -rule.minHours());
                    option.setValidUntil(SchemaDateTimeUtility.newXMLGregorianCalendar(validUntil));
                }
                options.add(option);
            }
        }
        return options;
    }

    /** Puts on the invoice the quote's settlement options that still hold at {@code now} (they carry their own deadlines). */
    public void populateInvoiceSettlementDetails(Invoice invoice, List<PaymentIndicator> quoteOptions,
            List<Service> services, GregorianCalendar now) {
        for (PaymentIndicator option : quoteOptions) {
            if (option.getValidUntil() == null || option.getValidUntil().toGregorianCalendar().after(now)) {
                invoice.getSettlementOption().add(option);
            }
        }
    }

    private static GregorianCalendar earliestDeparture(Collection<Service> services) {
        GregorianCalendar earliest = null;
        for (Service service : services) {
            if (service.getTimeFrame() instanceof BoundedTimeFrame frame
                    && frame.getCommence() instanceof DateTimePoint point && point.getDateTime() != null) {
                GregorianCalendar commence = point.getDateTime().toGregorianCalendar();
                if (earliest == null || commence.before(earliest)) {
                    earliest = commence;
                }
            }
        }
        return earliest;
    }
}
