// Stand-in for the maker's object map factory.
package com.dortanex.integration.supplier.utilities.map;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ObjectMapFactory {
    private static final ObjectMapFactory INSTANCE = new ObjectMapFactory();

    public static ObjectMapFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a map written as {@code <objectMap><entry key="k">value</entry>...</objectMap>}; the value is
     * text or one XML element that the context unmarshals; a key may repeat to hold several values.
     */
    public ObjectMap createObjectMap(InputStream in, JAXBContext context) {
        Map<String, List<Element>> entries = new LinkedHashMap<String, List<Element>>();
        try (InputStream source = in) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList list = factory.newDocumentBuilder().parse(source).getElementsByTagName("entry");
            for (int i = 0; i < list.getLength(); i++) {
                Element entry = (Element) list.item(i);
                entries.computeIfAbsent(entry.getAttribute("key"), k -> new ArrayList<Element>()).add(entry);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read object map", e);
        }
        return new ObjectMap(entries, context);
    }
}
