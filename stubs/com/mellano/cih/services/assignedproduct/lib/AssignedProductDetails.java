// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.AssignedProduct.getAssignedProductDetails(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductDetails {
    private InstallationAddressResult installationAddress;

    public InstallationAddressResult getInstallationAddress() {
        return installationAddress;
    }

    public void setCUGIndicatorX1(boolean arg0) {
    }

    public void setUserGroupIDsX1(String[] arg0) {
    }
}
