// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.AssignedProduct.getAssignedProductDetails(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductDetails {
    private InstallationAddressResult installationAddress;

    public InstallationAddressResult getInstallationAddress() {
        return installationAddress;
    }

    private boolean cUGIndicatorX1;

    public void setCUGIndicatorX1(boolean arg0) {
        cUGIndicatorX1 = arg0;
    }

    private String[] userGroupIDsX1;

    public void setUserGroupIDsX1(String[] arg0) {
        userGroupIDsX1 = arg0;
    }
}
