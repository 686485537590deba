// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.GetStockResponse.getOperationStatusX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OperationStatusX11 {
    private CodeX11 codeX11;

    public CodeX11 getCodeX11() {
        return codeX11;
    }
}
