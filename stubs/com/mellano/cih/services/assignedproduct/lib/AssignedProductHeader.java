// Stand-in for the host platform's AssignedProductHeader; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.AssignedProductUserAction;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.subscription.lib.SubscriptionHeader;

public class AssignedProductHeader {
    private PhysicalAddressHeader installationAddress;

    public AssignedProductHeader() {
    }

    private AssignedProductID assignedProductID;

    public AssignedProductID getAssignedProductID() {
        return assignedProductID;
    }

    public PhysicalAddressHeader getInstallationAddress() {
        return installationAddress;
    }

    public void setApUserActionsX2(AssignedProductUserAction[] arg0) {
    }

    public void setInstallationAddress(PhysicalAddressHeader arg0) {
        installationAddress = arg0;
    }

    public void setOrderActionTypeX2(String arg0) {
    }

    public void setPlanTypeX2(String arg0) {
    }

    public void setSubscriptionHeader(SubscriptionHeader arg0) {
    }
}
