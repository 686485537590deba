// Stand-in for the host platform's GetWAPQuotationResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetWAPQuotationResponse {
    public GetWAPQuotationResponse() {
    }

    private PlanInfo planInfoX9;

    public void setPlanInfoX9(PlanInfo arg0) {
        planInfoX9 = arg0;
    }

    private QuoteInfo quote_infoX9;

    public void setQuote_infoX9(QuoteInfo arg0) {
        quote_infoX9 = arg0;
    }

    private ResponseFailure response_FailureX9;

    public void setResponse_FailureX9(ResponseFailure arg0) {
        response_FailureX9 = arg0;
    }
}
