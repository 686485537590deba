// Stand-in for the host platform's RetrieveAssignedProductOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class RetrieveAssignedProductOutput {
    private AssignedProduct[] assignedProducts;

    public AssignedProduct[] getAssignedProducts() {
        return assignedProducts;
    }
}
