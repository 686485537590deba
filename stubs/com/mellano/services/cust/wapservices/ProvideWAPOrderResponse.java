// Stand-in for the host platform's ProvideWAPOrderResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class ProvideWAPOrderResponse {
    public ProvideWAPOrderResponse() {
    }

    private String orderActionIdX9;

    public void setOrderActionIdX9(String arg0) {
        orderActionIdX9 = arg0;
    }

    private String orderIdX9;

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    private PlanInfo planInfoX9;

    public void setPlanInfoX9(PlanInfo arg0) {
        planInfoX9 = arg0;
    }

    private ResponseFailure response_FailureX9;

    public void setResponse_FailureX9(ResponseFailure arg0) {
        response_FailureX9 = arg0;
    }
}
