// Stand-in for the OTA 2003/05 type FareType.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/** A fare: base, taxes and total. Amounts are in minor units, scaled by DecimalPlaces. */
public class FareType {
    @XmlElement(name = "BaseFare")
    private BaseFare baseFare;
    @XmlElement(name = "Taxes")
    private Taxes taxes;
    @XmlElement(name = "TotalFare")
    private TotalFare totalFare;

    public BaseFare getBaseFare() { return baseFare; }
    public void setBaseFare(BaseFare baseFare) { this.baseFare = baseFare; }
    public Taxes getTaxes() { return taxes; }
    public void setTaxes(Taxes taxes) { this.taxes = taxes; }
    public TotalFare getTotalFare() { return totalFare; }
    public void setTotalFare(TotalFare totalFare) { this.totalFare = totalFare; }

    /** An amount in minor units: Amount 117050 with DecimalPlaces 2 is 1170.50. */
    public static class Amount {
        /**
         * Amounts here have no CurrencyCode, whereas OTA pairs Amount and DecimalPlaces with a
         * CurrencyCode attribute.
         */
        @XmlAttribute(name = "Amount")
        private BigDecimal amount;
        @XmlAttribute(name = "DecimalPlaces")
        private BigInteger decimalPlaces;

        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public BigInteger getDecimalPlaces() { return decimalPlaces; }
        public void setDecimalPlaces(BigInteger decimalPlaces) { this.decimalPlaces = decimalPlaces; }
    }

    public static class BaseFare extends Amount {
    }

    public static class Taxes {
        @XmlElement(name = "Tax")
        private List<AirTaxType> tax;

        public List<AirTaxType> getTax() {
            if (tax == null) tax = new ArrayList<>();
            return tax;
        }
    }

    public static class TotalFare extends Amount {
    }
}
