// Stand-in for the TransIT data model type SupplierCancellationResponse.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.cancellation.CancellationResult;
import java.util.ArrayList;
import java.util.List;

public class SupplierCancellationResponse {
    private List<CancellationResult> result;

    public List<CancellationResult> getResult() {
        if (result == null) result = new ArrayList<>();
        return result;
    }
}
