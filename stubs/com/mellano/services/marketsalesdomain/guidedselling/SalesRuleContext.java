// Stand-in for the host platform's SalesRuleContext; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.informationmodel.customerdomain.customer.Customer;

public class SalesRuleContext {
    public SalesRuleContext() {
    }

    public void setAdditionalInfoX9(AdditionalInfo arg0) {
    }

    public void setCustomerProfile(Customer arg0) {
    }
}
