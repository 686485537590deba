// Stand-in for the host platform's GetSerialStateInformationResponse; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class GetSerialStateInformationResponse {
    public GetSerialStateInformationResponse() {
    }

    public void setCustomerIDX9(String arg0) {
    }

    public void setMSISDNX9(String arg0) {
    }

    public void setResponse_FailureX9(ResponseFailure arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
