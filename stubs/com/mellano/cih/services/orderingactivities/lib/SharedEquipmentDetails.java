// Stand-in for the host platform's SharedEquipmentDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;

public class SharedEquipmentDetails {
    public SharedEquipmentDetails() {
    }

    public void setAssignedProductsX11(AssignedProductRef[] arg0) {
    }

    public void setIsEligibleForDecliningSharedEquipX11(boolean arg0) {
    }

    public void setMessageTypeX11(String arg0) {
    }
}
