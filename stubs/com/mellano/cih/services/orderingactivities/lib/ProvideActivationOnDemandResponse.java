// Stand-in for the host platform's ProvideActivationOnDemandResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideActivationOnDemandResponse {
    public ProvideActivationOnDemandResponse() {
    }

    public ResponseFailureX11 getResponseFailureX11() {
        return null;
    }

    public void setOrderIDX11(String arg0) {
    }

    public void setResponseFailureX11(ResponseFailure arg0) {
    }
}
