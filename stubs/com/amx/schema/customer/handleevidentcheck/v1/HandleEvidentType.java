// Stand-in for the host platform's HandleEvidentType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class HandleEvidentType {
    public HandleEvidentType() {
    }

    public void setAffiliateInformation(AffiliateInformationType arg0) {
    }

    public void setCustomer(CustomerType arg0) {
    }

    public void setDealerID(String arg0) {
    }

    public void setUserId(String arg0) {
    }
}
