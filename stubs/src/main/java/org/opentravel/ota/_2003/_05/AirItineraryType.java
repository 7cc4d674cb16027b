// Stand-in for the OTA 2003/05 type AirItineraryType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AirItineraryType {
    @XmlElement(name = "OriginDestinationOptions")
    private OriginDestinationOptions originDestinationOptions;

    public OriginDestinationOptions getOriginDestinationOptions() { return originDestinationOptions; }
    public void setOriginDestinationOptions(OriginDestinationOptions originDestinationOptions) { this.originDestinationOptions = originDestinationOptions; }

    public static class OriginDestinationOptions {
        @XmlElement(name = "OriginDestinationOption")
        private List<OriginDestinationOption> originDestinationOption;

        public List<OriginDestinationOption> getOriginDestinationOption() {
            if (originDestinationOption == null) originDestinationOption = new ArrayList<>();
            return originDestinationOption;
        }

        public static class OriginDestinationOption extends OriginDestinationOptionType {
        }
    }
}
