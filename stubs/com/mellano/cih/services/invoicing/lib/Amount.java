// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.invoicing.lib.ChargeEntityType.getAmount(...); derived from this project's calls.
package com.mellano.cih.services.invoicing.lib;

public class Amount {
    public double doubleValue() {
        return 0;
    }

    public int intValue() {
        return 0;
    }
}
