// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse.getOperationStatusX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OperationStatusX11Result {
    public CodeX11Result getCodeX11() {
        return null;
    }

    public Object getDescriptionX11() {
        return null;
    }
}
