// Stand-in for the host platform's HandleEvidentType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class HandleEvidentType {
    public HandleEvidentType() {
    }

    private AffiliateInformationType affiliateInformation;

    public void setAffiliateInformation(AffiliateInformationType arg0) {
        affiliateInformation = arg0;
    }

    private CustomerType customer;

    public void setCustomer(CustomerType arg0) {
        customer = arg0;
    }

    private String dealerID;

    public void setDealerID(String arg0) {
        dealerID = arg0;
    }

    private String userId;

    public void setUserId(String arg0) {
        userId = arg0;
    }
}
