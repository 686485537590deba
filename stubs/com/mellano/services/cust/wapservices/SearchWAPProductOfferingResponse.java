// Stand-in for the host platform's SearchWAPProductOfferingResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class SearchWAPProductOfferingResponse {
    public SearchWAPProductOfferingResponse() {
    }

    public void setPlan_InfoX9(PlanInfo[] arg0) {
    }

    public void setResponse_FailureX9(ResponseFailure arg0) {
    }
}
