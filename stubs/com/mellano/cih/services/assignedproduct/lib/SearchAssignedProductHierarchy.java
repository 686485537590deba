// Stand-in for the host platform's SearchAssignedProductHierarchy; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class SearchAssignedProductHierarchy {
    private ParentAssignedProduct parentAssignedProduct;

    public ParentAssignedProduct getParentAssignedProduct() {
        return parentAssignedProduct;
    }
}
