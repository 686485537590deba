// Stand-in for the host platform's ProvideActivationOnDemandResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideActivationOnDemandResponse {
    private ResponseFailure responseFailureX11;
    public ProvideActivationOnDemandResponse() {
    }

    public ResponseFailure getResponseFailureX11() {
        return responseFailureX11;
    }

    private String orderIDX11;

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }

    public void setResponseFailureX11(ResponseFailure arg0) {
        responseFailureX11 = arg0;
    }
}
