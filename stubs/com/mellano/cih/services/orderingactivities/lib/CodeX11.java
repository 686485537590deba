// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.OperationStatusX11.getCodeX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CodeX11 {
    public int intValue() {
        return 0;
    }
}
