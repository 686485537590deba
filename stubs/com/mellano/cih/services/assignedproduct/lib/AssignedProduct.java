// Stand-in for the host platform's AssignedProduct; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProduct {
    public AssignedProduct() {
    }

    public AssignedProductDetails getAssignedProductDetails() {
        return null;
    }

    public AssignedProductID getAssignedProductID() {
        return null;
    }

    public AssignedProduct[] getIncludedAssignedProducts() {
        return null;
    }

    public AssignedPricingReference[] getPricings() {
        return null;
    }
}
