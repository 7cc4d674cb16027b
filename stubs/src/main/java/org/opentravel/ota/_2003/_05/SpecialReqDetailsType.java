// Stand-in for the OTA 2003/05 type SpecialReqDetailsType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;

public class SpecialReqDetailsType {
    @XmlElement(name = "SpecialServiceRequests")
    private SpecialServiceRequests specialServiceRequests;

    public SpecialServiceRequests getSpecialServiceRequests() { return specialServiceRequests; }
    public void setSpecialServiceRequests(SpecialServiceRequests specialServiceRequests) { this.specialServiceRequests = specialServiceRequests; }

    public static class SpecialServiceRequests {
        @XmlElement(name = "SpecialServiceRequest")
        private List<SpecialServiceRequest> specialServiceRequest;

        public List<SpecialServiceRequest> getSpecialServiceRequest() {
            if (specialServiceRequest == null) specialServiceRequest = new ArrayList<>();
            return specialServiceRequest;
        }

        /** An SSR (e.g. CKIN, ADTK) with its text, for the travellers and flights named by RPH. */
        public static class SpecialServiceRequest {
            @XmlElement(name = "Text")
            private String text;
            @XmlAttribute(name = "SSRCode")
            private String ssrCode;
            @XmlList
            @XmlAttribute(name = "TravelerRefNumberRPHList")
            private List<String> travelerRefNumberRPHList;
            @XmlList
            @XmlAttribute(name = "FlightRefNumberRPHList")
            private List<String> flightRefNumberRPHList;

            public String getText() { return text; }
            public void setText(String text) { this.text = text; }
            public String getSSRCode() { return ssrCode; }
            public void setSSRCode(String ssrCode) { this.ssrCode = ssrCode; }
            public List<String> getTravelerRefNumberRPHList() {
                if (travelerRefNumberRPHList == null) travelerRefNumberRPHList = new ArrayList<>();
                return travelerRefNumberRPHList;
            }
            public List<String> getFlightRefNumberRPHList() {
                if (flightRefNumberRPHList == null) flightRefNumberRPHList = new ArrayList<>();
                return flightRefNumberRPHList;
            }
        }
    }
}
