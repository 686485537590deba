// Stand-in for the host platform's GetPendingQuoteOrderActionsRequest; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPendingQuoteOrderActionsRequest {
    private String serviceIDX9;

    public String getServiceIDX9() {
        return serviceIDX9;
    }
}
