// Stand-in for the host platform's GetMakeAndModelResponse; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetMakeAndModelResponse {
    public GetMakeAndModelResponse() {
    }

    private String[] makeX9;

    public void setMakeX9(String[] arg0) {
        makeX9 = arg0;
    }

    private String[] modelX9;

    public void setModelX9(String[] arg0) {
        modelX9 = arg0;
    }

    private ResponseFailure responseFailureX9;

    public void setResponseFailureX9(ResponseFailure arg0) {
        responseFailureX9 = arg0;
    }
}
