// Stand-in for the host platform's PendingOAInputDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;

public class PendingOAInputDetails {
    private AssignedProductID assignedProductIDX1;

    public AssignedProductID getAssignedProductIDX1() {
        return assignedProductIDX1;
    }

    private String requestedActionTypeX1;

    public String getRequestedActionTypeX1() {
        return requestedActionTypeX1;
    }
}
