// Stand-in for the OTA 2003/05 ObjectFactory.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlRegistry;

/** Names the six OTA message roots, so a JAXBContext over this class reaches every message type. */
@XmlRegistry
public class ObjectFactory {
    public OTAAirLowFareSearchRQ createOTAAirLowFareSearchRQ() { return new OTAAirLowFareSearchRQ(); }
    public OTAAirLowFareSearchRS createOTAAirLowFareSearchRS() { return new OTAAirLowFareSearchRS(); }
    public OTAAirBookRQ createOTAAirBookRQ() { return new OTAAirBookRQ(); }
    public OTAAirBookRS createOTAAirBookRS() { return new OTAAirBookRS(); }
    public OTAAirBookModifyRQ createOTAAirBookModifyRQ() { return new OTAAirBookModifyRQ(); }
    public OTAReadRQ createOTAReadRQ() { return new OTAReadRQ(); }
}
