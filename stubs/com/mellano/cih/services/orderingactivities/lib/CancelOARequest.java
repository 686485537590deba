// Stand-in for the host platform's CancelOARequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class CancelOARequest {
    private String reasonCodeX11;

    private String orderActionIDX11;

    public String getOrderActionIDX11() {
        return orderActionIDX11;
    }

    private String orderIDX11;

    public String getOrderIDX11() {
        return orderIDX11;
    }

    public String getReasonCodeX11() throws FatalErrorDuringRequestHandlingException {
        return reasonCodeX11;
    }

    private String reasonDescriptionX11;

    public String getReasonDescriptionX11() throws FatalErrorDuringRequestHandlingException {
        return reasonDescriptionX11;
    }

    public void setReasonCodeX11(String arg0) {
        reasonCodeX11 = arg0;
    }
}
