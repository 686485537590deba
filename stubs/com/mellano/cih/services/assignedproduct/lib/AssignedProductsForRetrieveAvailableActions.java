// Stand-in for the host platform's AssignedProductsForRetrieveAvailableActions; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductsForRetrieveAvailableActions {
    public AssignedProductsForRetrieveAvailableActions() {
    }

    private AssignedProductRef[] assignedProductRef;

    public void setAssignedProductRef(AssignedProductRef[] arg0) {
        assignedProductRef = arg0;
    }
}
