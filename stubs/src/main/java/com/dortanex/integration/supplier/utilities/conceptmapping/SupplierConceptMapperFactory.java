// Stand-in for the maker's supplier concept mapper factory.
package com.dortanex.integration.supplier.utilities.conceptmapping;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SupplierConceptMapperFactory {
    private static final SupplierConceptMapperFactory INSTANCE = new SupplierConceptMapperFactory();

    public static SupplierConceptMapperFactory getInstance() {
        return INSTANCE;
    }

    /** Reads {@code <conceptMappings><mapping concept="..." supplier="..."/>...</conceptMappings>} from a class path resource. */
    public SupplierConceptMapper getSupplierConceptMapper(String resource, ClassLoader classLoader) {
        List<String[]> mappings = new ArrayList<String[]>();
        InputStream resourceStream = classLoader.getResourceAsStream(resource);
        if (resourceStream == null) {
            throw new IllegalArgumentException("Concept mapping not found: " + resource);
        }
        try (InputStream in = resourceStream) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("mapping");
            for (int i = 0; i < list.getLength(); i++) {
                Element mapping = (Element) list.item(i);
                mappings.add(new String[] {mapping.getAttribute("concept"), mapping.getAttribute("supplier")});
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read concept mapping " + resource, e);
        }
        return new SupplierConceptMapper(mappings);
    }
}
