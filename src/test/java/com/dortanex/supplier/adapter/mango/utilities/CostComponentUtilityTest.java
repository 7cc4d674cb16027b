/*
 * Checks how CostComponentUtility.createCostComponent turns OTA itinerary pricing held in minor
 * units into a Cost with an amount, a currency and a domestic or international type. pricing
 * builds one fare from JNB with two taxes and an optional total. cost runs that fare through the
 * utility with COUNTRIES, which maps each airport code to its country.
 */
package com.dortanex.supplier.adapter.mango.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortanex.transit._2008a.payment.Cost;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import org.junit.Test;
import org.opentravel.ota._2003._05.AirItineraryPricingInfoType;
import org.opentravel.ota._2003._05.AirItineraryPricingInfoType.FareInfos.FareInfo;
import org.opentravel.ota._2003._05.AirTaxType;
import org.opentravel.ota._2003._05.FareType;
import org.opentravel.ota._2003._05.LocationType;

public class CostComponentUtilityTest {

    /**
     * ZNZ is the only airport outside ZA, so it is the case that gives INTERNATIONAL.
     */
    private static final Map<String, String> COUNTRIES = Map.of("JNB", "ZA", "CPT", "ZA", "ZNZ", "TZ");
    /**
     * Two decimal places, so an amount of 100000 means 1000.00.
     */
    private static final BigInteger TWO = BigInteger.valueOf(2);

    /** JNB to the given airport: base 1000.00, taxes ZA 85.50 and the given code 38.00, total if given (minor units). */
    private static AirItineraryPricingInfoType pricing(Long total, String to, String taxCode) {
        FareType fare = new FareType();
        FareType.BaseFare base = new FareType.BaseFare();
        // 100000 at two decimal places is 1000.00; the taxes below, 8550 and 3800, are 85.50 and
        // 38.00.
        base.setAmount(BigDecimal.valueOf(100000));
        base.setDecimalPlaces(TWO);
        fare.setBaseFare(base);
        fare.setTaxes(new FareType.Taxes());
        fare.getTaxes().getTax().add(tax("ZA", 8550));
        fare.getTaxes().getTax().add(tax(taxCode, 3800));
        // A null total leaves TotalFare unset, so the utility must work out the amount from the
        // base fare and the taxes.
        if (total != null) {
            FareType.TotalFare totalFare = new FareType.TotalFare();
            totalFare.setAmount(BigDecimal.valueOf(total));
            totalFare.setDecimalPlaces(TWO);
            fare.setTotalFare(totalFare);
        }
        FareInfo info = new FareInfo();
        info.setDepartureAirport(location("JNB"));
        // Only the arrival airport varies, so its country decides between domestic and
        // international.
        info.setArrivalAirport(location(to));
        AirItineraryPricingInfoType pricing = new AirItineraryPricingInfoType();
        pricing.setItinTotalFare(fare);
        pricing.setFareInfos(new AirItineraryPricingInfoType.FareInfos());
        pricing.getFareInfos().getFareInfo().add(info);
        return pricing;
    }

    private static AirTaxType tax(String code, long amount) {
        AirTaxType tax = new AirTaxType();
        tax.setTaxCode(code);
        tax.setAmount(BigDecimal.valueOf(amount));
        tax.setDecimalPlaces(TWO);
        return tax;
    }

    private static LocationType location(String code) {
        LocationType location = new LocationType();
        location.setLocationCode(code);
        return location;
    }

    private static Cost cost(Long total, String to, String taxCode) throws Exception {
        return CostComponentUtility.createCostComponent(pricing(total, to, taxCode), COUNTRIES).getCost();
    }

    @Test
    public void buildsTheCostFromMinorUnitsAndTheVisitedCountries() throws Exception {
        // 117050 at two decimal places gives 1170.50. Both airports are in ZA, hence DOMESTIC, and
        // the currency comes out as ZAR although no currency code is set on the fare.
        Cost total = cost(117050L, "CPT", "EV");
        assertEquals(new BigDecimal("1170.50"), total.getAmount());
        assertEquals("ZAR", total.getCurrency());
        assertEquals("DOMESTIC", total.getCostComponentType());
        // Without a total the amount is 1000.00 + 85.50 + 38.00 = 1123.50; with one, the given
        // 1170.50 is used even though the parts add up to 1123.50.
        assertEquals(new BigDecimal("1123.50"), cost(null, "CPT", "EV").getAmount());
        assertEquals("INTERNATIONAL", cost(117050L, "ZNZ", "EV").getCostComponentType());
    }

    @Test
    public void unsupportedTaxCodeGivesNoCost() throws Exception {
        // Changing the second tax code from EV to ZAX makes the whole cost null.
        assertNull(cost(117050L, "CPT", "ZAX"));
    }
}
