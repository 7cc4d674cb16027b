/*
 * Builds a fixed cost from a priced itinerary. It collects tax amounts by tax code, maps the
 * itinerary's airports to the set of countries visited and works out the base and total fares. It
 * then hands these to the cost builder with a fixed country and currency. Every amount is rescaled
 * by its decimal-places field before use.
 */
package com.dortanex.supplier.adapter.mango.utilities;

import com.dortanex.transIT.tools.payment.cost.builder.iata.IATACostBuilder;
import com.dortanex.transIT.tools.payment.cost.builder.iata.UnsupportedTaxCodesException;
import com.dortanex.transit._2008a.payment.FixedCost;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.opentravel.ota._2003._05.AirItineraryPricingInfoType;
import org.opentravel.ota._2003._05.AirTaxType;
import org.opentravel.ota._2003._05.FareType;
import org.opentravel.ota._2003._05.LocationType;

public class CostComponentUtility {
    /**
     * Other exceptions propagate to the caller. An unsupported tax code is only logged, and the
     * returned cost then has no cost set.
     */
    public static FixedCost createCostComponent(AirItineraryPricingInfoType airItineraryPricingInfoType, Map<String, String> iataCountryCodes) throws Exception {

        FixedCost fixedCost = new FixedCost();
        try {
            FareType fareType = airItineraryPricingInfoType.getItinTotalFare();
            Map<String, BigDecimal> taxComponents = lookupTaxComponents(fareType);
            Set<String> visitedCountries = filterVisitedCountries(airItineraryPricingInfoType.getFareInfos(), iataCountryCodes);

            FareType.TotalFare totalFare = fareType.getTotalFare();
            BigDecimal total = null;
            if (totalFare != null) {
                total = getScaledBigDecimal(totalFare.getAmount(), totalFare.getDecimalPlaces());
            }

            FareType.BaseFare baseFare = fareType.getBaseFare();
            // A missing base fare counts as zero.
            BigDecimal base = BigDecimal.ZERO;
            if (baseFare != null) {
                base = getScaledBigDecimal(baseFare.getAmount(), baseFare.getDecimalPlaces());
            }

            // When no total is given, it is rebuilt as the base plus every tax: a base of 1000.00
            // with taxes of 50.00 and 20.00 gives 1070.00. A total that is given is used as it
            // stands, even if it disagrees with the parts.
            if (total == null && base != null) {
                total = base;
                for (BigDecimal tax : taxComponents.values()) {
                    total = total.add(tax);
                }
            }

            // The country and currency passed here are fixed, whatever currency the itinerary
            // itself carries.
            fixedCost.setCost(IATACostBuilder.buildCost("ZA", visitedCountries, "ZAR", total, base, taxComponents));

        } catch (UnsupportedTaxCodesException e) {
            e.printStackTrace();
            logger.log(Level.SEVERE, e.getMessage());
        }

        return fixedCost;
    }

    /**
     * The fare must carry a taxes element, otherwise reading its tax list fails.
     */
    private static Map<String, BigDecimal> lookupTaxComponents(FareType fareType) {
        Map<String, BigDecimal> taxComponents = new HashMap<String, BigDecimal>();
        // Tax codes are map keys, so the amounts of a repeated code are added up.
        for (AirTaxType airTaxType : fareType.getTaxes().getTax()) {
            taxComponents.merge(airTaxType.getTaxCode(), getScaledBigDecimal(airTaxType.getAmount(), airTaxType.getDecimalPlaces()), BigDecimal::add);
        }
        return taxComponents;

    }

    /**
     * Each fare info adds the country of its departure airport and of its arrival airport. An
     * airport with no entry in the code map is logged and left out. The set drops repeats, so a
     * return trip between two countries yields two entries.
     */
    private static Set<String> filterVisitedCountries(AirItineraryPricingInfoType.FareInfos fareInfos, Map<String, String> iataCountryCodes) {
        Set<String> countryCodes = new HashSet<String>();
        for (AirItineraryPricingInfoType.FareInfos.FareInfo fareInfo : fareInfos.getFareInfo()) {

            LocationType departureAirport = fareInfo.getDepartureAirport();
            if (departureAirport != null) {
                String countryCode = iataCountryCodes.get(departureAirport.getLocationCode());
                if (countryCode != null) {
                    countryCodes.add(countryCode);
                } else {
                    logger.warning("unable to find country code for iata (departure): " + departureAirport.getLocationCode());
                }
            }

            LocationType arrivalAirport = fareInfo.getArrivalAirport();
            if (arrivalAirport != null) {
                String countryCode = iataCountryCodes.get(arrivalAirport.getLocationCode());
                if (countryCode != null) {
                    countryCodes.add(countryCode);
                } else {
                    logger.warning("unable to find country code for iata (arrival): " + arrivalAirport.getLocationCode());
                }
            }

        }
        return countryCodes;
    }

    /**
     * Treats the amount as an unscaled whole number, so 12345 with 2 places becomes 123.45. Any
     * fraction of the amount is dropped first, so 123.45 with 2 places becomes 1.23. With no
     * places given, the amount is returned unchanged.
     */
    private static BigDecimal getScaledBigDecimal(BigDecimal amount, BigInteger decimalPlaces) {
        if (decimalPlaces != null) {
            return BigDecimal.valueOf(amount.longValue(), decimalPlaces.intValue());
        }
        return amount;
    }

    private static final Logger logger = Logger.getLogger(CostComponentUtility.class.getName());
}
