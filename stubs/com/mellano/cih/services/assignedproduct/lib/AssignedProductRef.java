// Stand-in for the host platform's AssignedProductRef; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductRef {
    private AssignedProductID hostAssignedProductID;
    public AssignedProductRef() {
    }

    public Object getAssignedProductID() {
        return (Object) (Object) hostAssignedProductID;
    }

    public void setAssignedProductID(AssignedProductID arg0) {
        hostAssignedProductID = arg0;
    }
}
