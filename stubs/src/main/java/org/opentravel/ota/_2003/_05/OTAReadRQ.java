// Stand-in for the OTA 2003/05 message OTA_ReadRQ.
package org.opentravel.ota._2003._05;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds only POS, ReadRequests and Version. The OTA message's other payload attributes, such as
 * EchoToken, are not bound.
 */
@XmlRootElement(name = "OTA_ReadRQ")
public class OTAReadRQ {
    @XmlElement(name = "POS")
    private POSType pos;
    @XmlElement(name = "ReadRequests")
    private ReadRequests readRequests;
    @XmlAttribute(name = "Version")
    private BigDecimal version;

    public POSType getPOS() { return pos; }
    public void setPOS(POSType pos) { this.pos = pos; }
    public ReadRequests getReadRequests() { return readRequests; }
    public void setReadRequests(ReadRequests readRequests) { this.readRequests = readRequests; }
    public BigDecimal getVersion() { return version; }
    public void setVersion(BigDecimal version) { this.version = version; }

    public static class ReadRequests {
        @XmlElement(name = "ReadRequest")
        private List<ReadRequest> readRequest;

        public List<ReadRequest> getReadRequest() {
            if (readRequest == null) readRequest = new ArrayList<>();
            return readRequest;
        }

        public static class ReadRequest {
            @XmlElement(name = "UniqueID")
            private UniqueIDType uniqueID;

            public UniqueIDType getUniqueID() { return uniqueID; }
            public void setUniqueID(UniqueIDType uniqueID) { this.uniqueID = uniqueID; }
        }
    }
}
