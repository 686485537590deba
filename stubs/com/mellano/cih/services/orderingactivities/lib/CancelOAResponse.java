// Stand-in for the host platform's CancelOAResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class CancelOAResponse {
    private String errorCodeX11;
    public CancelOAResponse() {
    }

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    private String errorDescriptionX11;

    public void setErrorDescriptionX11(String arg0) {
        errorDescriptionX11 = arg0;
    }

    private String orderIDX11;

    public void setOrderIDX11(String arg0) throws FatalErrorDuringRequestHandlingException {
        orderIDX11 = arg0;
    }

    private Object orderStatusX11;

    public void setOrderStatusX11(Object arg0) throws FatalErrorDuringRequestHandlingException {
        orderStatusX11 = arg0;
    }
}
