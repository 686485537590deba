// Stand-in for the host platform's CustomerDiscounts; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerDiscounts {
    public Discount[] getCurrentOrderDiscounts() {
        return null;
    }

    public Discount[] getOtherCustomerDiscounts() {
        return null;
    }

    public Discount[] getSourceCustomerDiscounts() {
        return null;
    }
}
