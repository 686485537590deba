// Stand-in for the host platform's GetPendingQuoteOrderActionsResponse; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPendingQuoteOrderActionsResponse {
    public GetPendingQuoteOrderActionsResponse() {
    }

    private String errorCodeX9;

    public void setErrorCodeX9(String arg0) {
        errorCodeX9 = arg0;
    }

    private String errorDescriptionX9;

    public void setErrorDescriptionX9(String arg0) {
        errorDescriptionX9 = arg0;
    }

    private boolean foundPendingOrderActionsX9;

    public void setFoundPendingOrderActionsX9(boolean arg0) {
        foundPendingOrderActionsX9 = arg0;
    }

    private PendingQuoteOrders[] orderListX9;

    public void setOrderListX9(PendingQuoteOrders[] arg0) {
        orderListX9 = arg0;
    }
}
