// Stand-in for the TransIT data model type RetreiveQuotesRequest.
package com.dortanex.transit._2008a.persistence;

import java.util.ArrayList;
import java.util.List;

public class RetreiveQuotesRequest {
    private List<String> id;

    public List<String> getId() {
        if (id == null) id = new ArrayList<>();
        return id;
    }
}
