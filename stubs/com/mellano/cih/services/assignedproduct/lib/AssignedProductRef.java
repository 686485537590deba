// Stand-in for the host platform's AssignedProductRef; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductRef {
    public AssignedProductRef() {
    }

    public Object getAssignedProductID() {
        return null;
    }

    public void setAssignedProductID(AssignedProductID arg0) {
    }
}
