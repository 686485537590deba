// Stand-in for the host platform's GetTNsDirectoryListingInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetTNsDirectoryListingInput {
    private Object addressIdX9;

    public Object getAddressIdX9() {
        return addressIdX9;
    }

    private Object customerIdX1;

    public Object getCustomerIdX1() {
        return customerIdX1;
    }

    private String listingTypeX1;

    public String getListingTypeX1() {
        return listingTypeX1;
    }
}
