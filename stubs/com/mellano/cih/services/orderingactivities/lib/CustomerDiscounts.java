// Stand-in for the host platform's CustomerDiscounts; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerDiscounts {
    private Discount[] currentOrderDiscounts;

    public Discount[] getCurrentOrderDiscounts() {
        return currentOrderDiscounts;
    }

    private Discount[] otherCustomerDiscounts;

    public Discount[] getOtherCustomerDiscounts() {
        return otherCustomerDiscounts;
    }

    private Discount[] sourceCustomerDiscounts;

    public Discount[] getSourceCustomerDiscounts() {
        return sourceCustomerDiscounts;
    }
}
