// Stand-in for the host platform's PendingOAInputDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;

public class PendingOAInputDetails {
    public AssignedProductID getAssignedProductIDX1() {
        return null;
    }

    public String getRequestedActionTypeX1() {
        return null;
    }
}
