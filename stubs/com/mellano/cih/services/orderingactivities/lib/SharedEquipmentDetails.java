// Stand-in for the host platform's SharedEquipmentDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;

public class SharedEquipmentDetails {
    public SharedEquipmentDetails() {
    }

    private AssignedProductRef[] assignedProductsX11;

    public void setAssignedProductsX11(AssignedProductRef[] arg0) {
        assignedProductsX11 = arg0;
    }

    private boolean isEligibleForDecliningSharedEquipX11;

    public void setIsEligibleForDecliningSharedEquipX11(boolean arg0) {
        isEligibleForDecliningSharedEquipX11 = arg0;
    }

    private String messageTypeX11;

    public void setMessageTypeX11(String arg0) {
        messageTypeX11 = arg0;
    }
}
