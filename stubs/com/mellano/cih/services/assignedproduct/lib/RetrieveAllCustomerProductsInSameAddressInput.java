// Stand-in for the host platform's RetrieveAllCustomerProductsInSameAddressInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class RetrieveAllCustomerProductsInSameAddressInput {
    private String[] assignedProductIdListX11;

    public RetrieveAllCustomerProductsInSameAddressInput() {
    }

    public String[] getAssignedProductIdListX11() {
        return assignedProductIdListX11;
    }

    public void setAssignedProductIdListX11(String[] arg0) {
        assignedProductIdListX11 = arg0;
    }
}
