// Stand-in for the host platform's GetPendingQuoteOrderActionsResponse; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPendingQuoteOrderActionsResponse {
    public GetPendingQuoteOrderActionsResponse() {
    }

    public void setErrorCodeX9(String arg0) {
    }

    public void setErrorDescriptionX9(String arg0) {
    }

    public void setFoundPendingOrderActionsX9(boolean arg0) {
    }

    public void setOrderListX9(PendingQuoteOrders[] arg0) {
    }
}
