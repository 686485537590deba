// Stand-in for the host platform's GetTNsDirectoryListingInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetTNsDirectoryListingInput {
    public Object getAddressIdX9() {
        return null;
    }

    public Object getCustomerIdX1() {
        return null;
    }

    public String getListingTypeX1() {
        return null;
    }
}
