// Stand-in for the TransIT tools JAXBElement utility.
package com.dortanex.transIT.tools.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBElement;

public class JAXBElementUtility {
    /** The values of the elements that are of the given type, in order. */
    public static <T> Collection<T> getObjectsByType(Class<T> type, Collection<? extends JAXBElement<?>> elements) {
        List<T> result = new ArrayList<T>();
        for (JAXBElement<?> element : elements) {
            if (type.isInstance(element.getValue())) {
                result.add(type.cast(element.getValue()));
            }
        }
        return result;
    }
}
