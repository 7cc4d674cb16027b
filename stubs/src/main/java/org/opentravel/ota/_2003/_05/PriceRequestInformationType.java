// Stand-in for the OTA 2003/05 type PriceRequestInformationType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlValue;

public class PriceRequestInformationType {
    @XmlElement(name = "NegotiatedFareCode")
    private List<NegotiatedFareCode> negotiatedFareCode;
    @XmlAttribute(name = "CurrencyCode")
    private String currencyCode;
    @XmlAttribute(name = "NegotiatedFaresOnly")
    private Boolean negotiatedFaresOnly;

    public List<NegotiatedFareCode> getNegotiatedFareCode() {
        if (negotiatedFareCode == null) negotiatedFareCode = new ArrayList<>();
        return negotiatedFareCode;
    }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public Boolean isNegotiatedFaresOnly() { return negotiatedFaresOnly; }
    public void setNegotiatedFaresOnly(Boolean negotiatedFaresOnly) { this.negotiatedFaresOnly = negotiatedFaresOnly; }

    public static class NegotiatedFareCode {
        @XmlValue
        private String value;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
