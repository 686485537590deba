// Stand-in for the host platform's IServiceabilityServicesCheckServiceabilityInputs; derived from this project's calls.
package com.mellano.services.cust.serviceabilitydomain;

public class IServiceabilityServicesCheckServiceabilityInputs {
    public IServiceabilityServicesCheckServiceabilityInputs() {
    }

    private String aUID;

    public void setAUID(String arg0) {
        aUID = arg0;
    }

    private String hHID;

    public void setHHID(String arg0) {
        hHID = arg0;
    }

    private String samKey;

    public void setSamKey(String arg0) {
        samKey = arg0;
    }
}
