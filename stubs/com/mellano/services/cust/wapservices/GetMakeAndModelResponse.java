// Stand-in for the host platform's GetMakeAndModelResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetMakeAndModelResponse {
    public GetMakeAndModelResponse() {
    }

    public void setMakeX9(String[] arg0) {
    }

    public void setModelX9(String[] arg0) {
    }

    public void setResponseFailureX9(ResponseFailure arg0) {
    }
}
