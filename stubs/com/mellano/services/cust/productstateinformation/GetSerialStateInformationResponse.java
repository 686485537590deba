// Stand-in for the host platform's GetSerialStateInformationResponse; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class GetSerialStateInformationResponse {
    public GetSerialStateInformationResponse() {
    }

    private String customerIDX9;

    public void setCustomerIDX9(String arg0) {
        customerIDX9 = arg0;
    }

    private String mSISDNX9;

    public void setMSISDNX9(String arg0) {
        mSISDNX9 = arg0;
    }

    private ResponseFailure response_FailureX9;

    public void setResponse_FailureX9(ResponseFailure arg0) {
        response_FailureX9 = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
