// Stand-in for the host platform's OffersAndProductsSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OffersAndProductsSDO {
    private CustomerBusinessTypeX9 customerBusinessTypeX9;

    public CustomerBusinessTypeX9 getCustomerBusinessTypeX9() {
        return customerBusinessTypeX9;
    }

    private CustomerSubTypeX9 customerSubTypeX9;

    public CustomerSubTypeX9 getCustomerSubTypeX9() {
        return customerSubTypeX9;
    }

    private CustomerTypeX9 customerTypeX9;

    public CustomerTypeX9 getCustomerTypeX9() {
        return customerTypeX9;
    }

    private Object selectedOffers;

    public Object getSelectedOffers() {
        return selectedOffers;
    }
}
