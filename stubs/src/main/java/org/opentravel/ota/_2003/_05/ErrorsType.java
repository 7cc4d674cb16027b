// Stand-in for the OTA 2003/05 type ErrorsType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ErrorsType {
    @XmlElement(name = "Error")
    private List<ErrorType> error;

    public List<ErrorType> getError() {
        if (error == null) error = new ArrayList<>();
        return error;
    }
}
