// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductHierarchy.getParentAssignedProduct(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ParentAssignedProduct {
    private AssignedProductHeader assignedProductHeader;

    public AssignedProductHeader getAssignedProductHeader() {
        return assignedProductHeader;
    }

    public void setAssignedProductHeader(AssignedProductHeader arg0) {
        assignedProductHeader = arg0;
    }
}
