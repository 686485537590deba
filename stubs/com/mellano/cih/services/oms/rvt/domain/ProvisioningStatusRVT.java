// Stand-in for the host platform's ProvisioningStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ProvisioningStatusRVT {
    public ProvisioningStatusRVT(String arg0, Object arg1) {
    }
}
