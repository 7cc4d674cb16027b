// Stand-in for the maker's object map.
package com.dortanex.integration.supplier.utilities.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Values stored under keys, read from XML by {@link ObjectMapFactory}. */
public class ObjectMap {
    private final Map<String, List<Element>> entries;
    private final JAXBContext context;

    ObjectMap(Map<String, List<Element>> entries, JAXBContext context) {
        this.entries = entries;
        this.context = context;
    }

    /** The values under the given keys, in order: text for String, else unmarshalled with the context. */
    public synchronized <T> List<T> get(Class<T> type, String[] keys) {
        List<T> result = new ArrayList<T>();
        for (String key : keys) {
            for (Element entry : entries.getOrDefault(key, List.of())) {
                result.add(type == String.class ? type.cast(entry.getTextContent().trim()) : unmarshal(entry, type));
            }
        }
        return result;
    }

    private <T> T unmarshal(Element entry, Class<T> type) {
        for (Node child = entry.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                try {
                    return context.createUnmarshaller().unmarshal(child, type).getValue();
                } catch (JAXBException e) {
                    throw new IllegalStateException("Cannot read " + type.getName() + " from the object map", e);
                }
            }
        }
        throw new IllegalStateException("No " + type.getName() + " under " + entry.getAttribute("key"));
    }
}
