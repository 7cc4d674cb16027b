// Stand-in for the OTA 2003/05 type POS_Type.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/** Point of sale: who sends the request. */
public class POSType {
    @XmlElement(name = "Source")
    private List<SourceType> source;

    public List<SourceType> getSource() {
        if (source == null) source = new ArrayList<>();
        return source;
    }
}
