// Stand-in for the host platform's GetSerialStateInformationRequest; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class GetSerialStateInformationRequest {
    public String getICCIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }
}
