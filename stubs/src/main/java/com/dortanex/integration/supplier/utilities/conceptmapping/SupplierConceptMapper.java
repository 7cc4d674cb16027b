// Stand-in for the maker's supplier concept mapper.
package com.dortanex.integration.supplier.utilities.conceptmapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Maps TransIT concepts to a supplier's codes. */
public class SupplierConceptMapper {
    private final List<String[]> mappings;

    SupplierConceptMapper(List<String[]> mappings) {
        this.mappings = mappings;
    }

    /** The supplier codes mapped to any of the given concepts, in file order. */
    public Collection<String> mapToSupplierDomain(String... concepts) {
        List<String> wanted = Arrays.asList(concepts);
        List<String> codes = new ArrayList<String>();
        for (String[] mapping : mappings) {
            if (wanted.contains(mapping[0])) {
                codes.add(mapping[1]);
            }
        }
        return codes;
    }
}
