// Stand-in for the OTA 2003/05 message OTA_AirBookModifyRQ.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** Modifies a booking: the modification (e.g. 10.NEX pay, 1 cancel) and the reservation it applies to. */
@XmlRootElement(name = "OTA_AirBookModifyRQ")
public class OTAAirBookModifyRQ {
    @XmlElement(name = "POS")
    private POSType pos;
    @XmlElement(name = "AirBookModifyRQ")
    private AirBookModifyRQ airBookModifyRQ;
    @XmlElement(name = "AirReservation")
    private AirReservationType airReservation;
    /**
     * Version and PrimaryLangID are the only payload attributes bound here. The OTA message's
     * others, such as EchoToken and TimeStamp, are not.
     */
    @XmlAttribute(name = "Version")
    private BigDecimal version;
    @XmlAttribute(name = "PrimaryLangID")
    private String primaryLangID;

    public POSType getPOS() { return pos; }
    public void setPOS(POSType pos) { this.pos = pos; }
    public AirBookModifyRQ getAirBookModifyRQ() { return airBookModifyRQ; }
    public void setAirBookModifyRQ(AirBookModifyRQ airBookModifyRQ) { this.airBookModifyRQ = airBookModifyRQ; }
    public AirReservationType getAirReservation() { return airReservation; }
    public void setAirReservation(AirReservationType airReservation) { this.airReservation = airReservation; }
    public BigDecimal getVersion() { return version; }
    public void setVersion(BigDecimal version) { this.version = version; }
    public String getPrimaryLangID() { return primaryLangID; }
    public void setPrimaryLangID(String primaryLangID) { this.primaryLangID = primaryLangID; }

    public static class AirBookModifyRQ extends AirReservationType {
        @XmlAttribute(name = "ModificationType")
        private String modificationType;

        public String getModificationType() { return modificationType; }
        public void setModificationType(String modificationType) { this.modificationType = modificationType; }
    }
}
