// Stand-in for the host platform's SalesRuleContext; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.informationmodel.customerdomain.customer.Customer;

public class SalesRuleContext {
    public SalesRuleContext() {
    }

    private AdditionalInfo additionalInfoX9;

    public void setAdditionalInfoX9(AdditionalInfo arg0) {
        additionalInfoX9 = arg0;
    }

    private Customer customerProfile;

    public void setCustomerProfile(Customer arg0) {
        customerProfile = arg0;
    }
}
