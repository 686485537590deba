// Stand-in for the host platform's IServiceabilityServicesCheckServiceabilityInputs; derived from this project's calls.
package com.mellano.services.cust.serviceabilitydomain;

public class IServiceabilityServicesCheckServiceabilityInputs {
    public IServiceabilityServicesCheckServiceabilityInputs() {
    }

    public void setAUID(String arg0) {
    }

    public void setHHID(String arg0) {
    }

    public void setSamKey(String arg0) {
    }
}
