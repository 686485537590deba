// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.OperationStatusX11Result.getCodeX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CodeX11Result {
    public int intValue() {
        return 0;
    }
}
