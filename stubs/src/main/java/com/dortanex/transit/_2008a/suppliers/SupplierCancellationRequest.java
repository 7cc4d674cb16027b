// Stand-in for the TransIT data model type SupplierCancellationRequest.
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import java.util.ArrayList;
import java.util.List;

public class SupplierCancellationRequest {
    private List<CancellationInstruction> cancellationInstruction;

    public List<CancellationInstruction> getCancellationInstruction() {
        if (cancellationInstruction == null) cancellationInstruction = new ArrayList<>();
        return cancellationInstruction;
    }
}
