// Stand-in for the TransIT tools exception for tax codes the IATA cost builder can't take.
package com.dortanex.transIT.tools.payment.cost.builder.iata;

import java.util.Collection;

public class UnsupportedTaxCodesException extends Exception {
    public UnsupportedTaxCodesException(Collection<String> codes) {
        super("Unsupported tax codes: " + codes);
    }
}
