// Stand-in for the TransIT tools industry identifier utility.
package com.dortanex.transIT.tools.identifiers.industry;

import com.dortanex.transit._2008a.IndustryIdentifier;

import java.util.List;

public class IndustryIdentifierUtility {
    /** The identifier of the first id in the given scheme, or null. */
    public static String getIndustryIdentifier(String scheme, List<IndustryIdentifier> identifiers) {
        if (identifiers != null) {
            for (IndustryIdentifier id : identifiers) {
                if (scheme.equals(id.getIdentificationScheme())) {
                    return id.getIdentifier();
                }
            }
        }
        return null;
    }
}
