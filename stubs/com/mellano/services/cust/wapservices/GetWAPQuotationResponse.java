// Stand-in for the host platform's GetWAPQuotationResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetWAPQuotationResponse {
    public GetWAPQuotationResponse() {
    }

    public void setPlanInfoX9(PlanInfo arg0) {
    }

    public void setQuote_infoX9(QuoteInfo arg0) {
    }

    public void setResponse_FailureX9(ResponseFailure arg0) {
    }
}
