// Stand-in for the host platform's ProvideWAPOrderResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class ProvideWAPOrderResponse {
    public ProvideWAPOrderResponse() {
    }

    public void setOrderActionIdX9(String arg0) {
    }

    public void setOrderIdX9(String arg0) {
    }

    public void setPlanInfoX9(PlanInfo arg0) {
    }

    public void setResponse_FailureX9(ResponseFailure arg0) {
    }
}
