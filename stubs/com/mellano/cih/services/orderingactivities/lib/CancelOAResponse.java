// Stand-in for the host platform's CancelOAResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class CancelOAResponse {
    private String hostErrorCodeX11;
    public CancelOAResponse() {
    }

    public Object getErrorCodeX11() {
        return (Object) (Object) hostErrorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        hostErrorCodeX11 = arg0;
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
