// Stand-in for the host platform's DefaultContactsForProductsInOrderOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class DefaultContactsForProductsInOrderOutput {
    public DefaultContactsForProductsInOrderOutput() {
    }

    public void setAssinedProductContactsX1(AssignedProductContact[] arg0) {
    }
}
