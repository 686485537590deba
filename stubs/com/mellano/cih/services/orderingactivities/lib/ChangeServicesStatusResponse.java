// Stand-in for the host platform's ChangeServicesStatusResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeServicesStatusResponse {
    private ResponseFailure responseFailureX11;
    public ChangeServicesStatusResponse() {
    }

    public Object getResponseFailureX11() {
        return responseFailureX11;
    }

    private Object orderActionIDX11;

    public void setOrderActionIDX11(Object arg0) {
        orderActionIDX11 = arg0;
    }

    private Object orderIDX11;

    public void setOrderIDX11(Object arg0) {
        orderIDX11 = arg0;
    }

    public void setResponseFailureX11(ResponseFailure arg0) {
        responseFailureX11 = arg0;
    }
}
