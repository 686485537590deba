// Stand-in for the host platform's RetrieveQuoteInfoInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfile;

public class RetrieveQuoteInfoInput {
    public RetrieveQuoteInfoInput() {
    }

    private boolean compatibilityCheckRequired;

    public void setCompatibilityCheckRequired(boolean arg0) {
        compatibilityCheckRequired = arg0;
    }

    private CustomerProfile customerProfile;

    public CustomerProfile getCustomerProfile() {
        return customerProfile;
    }

    public void setCustomerProfile(CustomerProfile arg0) {
        customerProfile = arg0;
    }

    private ImplementedOffer[] newProducts;

    public ImplementedOffer[] getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(ImplementedOffer[] arg0) {
        newProducts = arg0;
    }
}
