// Stand-in for the host platform's AssignedProductRef; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductRef {
    private AssignedProductID assignedProductID;
    public AssignedProductRef() {
    }

    public Object getAssignedProductID() {
        return assignedProductID;
    }

    public void setAssignedProductID(AssignedProductID arg0) {
        assignedProductID = arg0;
    }
}
