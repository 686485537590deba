// Stand-in for the host platform's DefaultContactsForProductsInOrderInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class DefaultContactsForProductsInOrderInput {
    private AssignedProductID[] assignedProductIDsX1;

    public AssignedProductID[] getAssignedProductIDsX1() {
        return assignedProductIDsX1;
    }
}
