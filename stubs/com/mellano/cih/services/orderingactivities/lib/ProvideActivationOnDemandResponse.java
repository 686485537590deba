// Stand-in for the host platform's ProvideActivationOnDemandResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideActivationOnDemandResponse {
    private ResponseFailure hostResponseFailureX11;
    public ProvideActivationOnDemandResponse() {
    }

    public ResponseFailureX11 getResponseFailureX11() {
        return (ResponseFailureX11) (Object) hostResponseFailureX11;
    }

    private String orderIDX11;

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }

    public void setResponseFailureX11(ResponseFailure arg0) {
        hostResponseFailureX11 = arg0;
    }
}
