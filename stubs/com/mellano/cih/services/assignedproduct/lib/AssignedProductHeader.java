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

    private AssignedProductUserAction[] apUserActionsX2;

    public void setApUserActionsX2(AssignedProductUserAction[] arg0) {
        apUserActionsX2 = arg0;
    }

    public void setInstallationAddress(PhysicalAddressHeader arg0) {
        installationAddress = arg0;
    }

    private String orderActionTypeX2;

    public void setOrderActionTypeX2(String arg0) {
        orderActionTypeX2 = arg0;
    }

    private String planTypeX2;

    public void setPlanTypeX2(String arg0) {
        planTypeX2 = arg0;
    }

    private SubscriptionHeader subscriptionHeader;

    public void setSubscriptionHeader(SubscriptionHeader arg0) {
        subscriptionHeader = arg0;
    }
}
