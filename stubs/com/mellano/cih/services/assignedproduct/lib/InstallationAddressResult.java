// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.AssignedProductDetails.getInstallationAddress(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.address.lib.PhysicalAddressID;

public class InstallationAddressResult {
    private PhysicalAddressID physicalAddressID;

    public PhysicalAddressID getPhysicalAddressID() {
        return physicalAddressID;
    }

    private Object formattedAddress1;

    public void setFormattedAddress1(Object arg0) {
        formattedAddress1 = arg0;
    }
}
