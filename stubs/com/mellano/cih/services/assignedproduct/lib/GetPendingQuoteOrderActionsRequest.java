// Stand-in for the host platform's GetPendingQuoteOrderActionsRequest; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPendingQuoteOrderActionsRequest {
    public String getServiceIDX9() {
        return null;
    }
}
