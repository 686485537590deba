// Stand-in for the host platform's RetrieveAssignedProductOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class RetrieveAssignedProductOutput {
    public AssignedProduct[] getAssignedProducts() {
        return null;
    }
}
