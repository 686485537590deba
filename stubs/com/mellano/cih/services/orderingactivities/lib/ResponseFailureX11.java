// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandResponse.getResponseFailureX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ResponseFailureX11 {
    private Object errorCodeX11;

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }
}
