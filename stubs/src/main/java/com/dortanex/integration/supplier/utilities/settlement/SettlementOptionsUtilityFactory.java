// Stand-in for the maker's settlement options utility factory.
package com.dortanex.integration.supplier.utilities.settlement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SettlementOptionsUtilityFactory {
    private static final SettlementOptionsUtilityFactory INSTANCE = new SettlementOptionsUtilityFactory();

    public static SettlementOptionsUtilityFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Reads {@code <settlementOptions><rule supplier=".." client=".." paymentMechanism=".."
     * minHoursBeforeDeparture=".." maxHoursBeforeDeparture=".."/>...</settlementOptions>}
     * (client and maxHoursBeforeDeparture optional).
     */
    public SettlementOptionsUtility getSettlementOptionsUtility(InputStream in) {
        List<SettlementOptionsUtility.Rule> rules = new ArrayList<SettlementOptionsUtility.Rule>();
        try (InputStream source = in) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getElementsByTagName("rule");
            for (int i = 0; i < list.getLength(); i++) {
                Element rule = (Element) list.item(i);
                String max = rule.getAttribute("maxHoursBeforeDeparture");
                rules.add(new SettlementOptionsUtility.Rule(rule.getAttribute("client"), rule.getAttribute("supplier"),
                        rule.getAttribute("paymentMechanism"), Integer.parseInt(rule.getAttribute("minHoursBeforeDeparture")),
                        max.isEmpty() ? null : Integer.valueOf(max)));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read settlement options", e);
        }
        return new SettlementOptionsUtility(rules);
    }
}
