// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse.getOperationStatusX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OperationStatusX11Result {
    private CodeX11Result codeX11;

    public CodeX11Result getCodeX11() {
        return codeX11;
    }

    private Object descriptionX11;

    public Object getDescriptionX11() {
        return descriptionX11;
    }
}
