// Stand-in for the host platform's RetrieveQuoteInfoInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfile;

public class RetrieveQuoteInfoInput {
    public RetrieveQuoteInfoInput() {
    }

    public void setCompatibilityCheckRequired(boolean arg0) {
    }

    public void setCustomerProfile(CustomerProfile arg0) {
    }

    public void setNewProducts(ImplementedOffer[] arg0) {
    }
}
