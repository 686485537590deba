// Stand-in for the host platform's DefaultContactsForProductsInOrderOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class DefaultContactsForProductsInOrderOutput {
    public DefaultContactsForProductsInOrderOutput() {
    }

    private AssignedProductContact[] assinedProductContactsX1;

    public void setAssinedProductContactsX1(AssignedProductContact[] arg0) {
        assinedProductContactsX1 = arg0;
    }
}
