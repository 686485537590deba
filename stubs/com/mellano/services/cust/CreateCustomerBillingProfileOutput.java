// Synthetic stand-in (no named type could be inferred) for results of com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtCreateCustomerBillingProfileResults.getCreateCustomerBillingProfileOutput(...); derived from this project's calls.
package com.mellano.services.cust;

public class CreateCustomerBillingProfileOutput {
    private String cbpId;

    public String getCbpId() {
        return cbpId;
    }
}
