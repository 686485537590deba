// Stand-in for the host platform's IServiceabilityServicesCheckServiceabilityResults; derived from this project's calls.
package com.mellano.services.cust.serviceabilitydomain;

public class IServiceabilityServicesCheckServiceabilityResults {
    private Object heavyWeightServiceabilityInfo;

    public Object getHeavyWeightServiceabilityInfo() {
        return heavyWeightServiceabilityInfo;
    }
}
