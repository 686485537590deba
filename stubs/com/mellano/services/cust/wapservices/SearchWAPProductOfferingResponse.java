// Stand-in for the host platform's SearchWAPProductOfferingResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class SearchWAPProductOfferingResponse {
    public SearchWAPProductOfferingResponse() {
    }

    private PlanInfo[] plan_InfoX9;

    public void setPlan_InfoX9(PlanInfo[] arg0) {
        plan_InfoX9 = arg0;
    }

    private ResponseFailure response_FailureX9;

    public void setResponse_FailureX9(ResponseFailure arg0) {
        response_FailureX9 = arg0;
    }
}
