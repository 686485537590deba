// Stand-in for the host platform's GetSerialStateInformationRequest; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class GetSerialStateInformationRequest {
    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }
}
