// Stand-in for the host platform's ProvisioningStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ProvisioningStatusRVT {
    private String localizedValue;
    private String valueAsString;
    public ProvisioningStatusRVT(String arg0, Object arg1) {
        valueAsString = arg0;
        localizedValue = arg1 == null ? null : arg1.toString();
    }
}
