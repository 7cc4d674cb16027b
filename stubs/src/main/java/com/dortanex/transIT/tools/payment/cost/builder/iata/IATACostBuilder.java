// Stand-in for the TransIT tools IATA cost builder.
package com.dortanex.transIT.tools.payment.cost.builder.iata;

import com.dortanex.transit._2008a.payment.Cost;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Builds a TransIT cost from an IATA fare: the total, broken down into the base and one part per tax code. */
public class IATACostBuilder {
    public static Cost buildCost(String countryOfSale, Set<String> visitedCountries, String currency,
            BigDecimal total, BigDecimal base, Map<String, BigDecimal> taxes) throws UnsupportedTaxCodesException {
        List<String> unsupported = new ArrayList<String>();
        for (String code : taxes.keySet()) {
            if (code == null || !code.matches("[A-Za-z0-9]{2}")) {
                unsupported.add(code);
            }
        }
        if (!unsupported.isEmpty()) {
            throw new UnsupportedTaxCodesException(unsupported);
        }
        boolean domestic = true;
        for (String country : visitedCountries) {
            domestic &= country.equals(countryOfSale);
        }
        Cost cost = cost(domestic ? "DOMESTIC" : "INTERNATIONAL", currency, total);
        cost.getComponent().add(cost("BASE", currency, base));
        for (Map.Entry<String, BigDecimal> tax : taxes.entrySet()) {
            cost.getComponent().add(cost(tax.getKey(), currency, tax.getValue()));
        }
        return cost;
    }

    private static Cost cost(String type, String currency, BigDecimal amount) {
        Cost cost = new Cost();
        cost.setCostComponentType(type);
        cost.setCurrency(currency);
        cost.setAmount(amount);
        return cost;
    }
}
