// Stand-in for the host platform's AssignedProduct; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProduct {
    public AssignedProduct() {
    }

    private AssignedProductDetails assignedProductDetails;

    public AssignedProductDetails getAssignedProductDetails() {
        return assignedProductDetails;
    }

    private AssignedProductID assignedProductID;

    public AssignedProductID getAssignedProductID() {
        return assignedProductID;
    }

    private AssignedProduct[] includedAssignedProducts;

    public AssignedProduct[] getIncludedAssignedProducts() {
        return includedAssignedProducts;
    }

    private AssignedPricingReference[] pricings;

    public AssignedPricingReference[] getPricings() {
        return pricings;
    }
}
