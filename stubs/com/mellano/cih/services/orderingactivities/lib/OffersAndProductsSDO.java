// Stand-in for the host platform's OffersAndProductsSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OffersAndProductsSDO {
    public CustomerBusinessTypeX9 getCustomerBusinessTypeX9() {
        return null;
    }

    public CustomerSubTypeX9 getCustomerSubTypeX9() {
        return null;
    }

    public CustomerTypeX9 getCustomerTypeX9() {
        return null;
    }

    public Object getSelectedOffers() {
        return null;
    }
}
