// Stand-in for the host platform's CreateCustomerBillingProfileRequest; derived from this project's calls.
package com.crmimpl.aif.ws.customer.lib;

public class CreateCustomerBillingProfileRequest {
    public CreateCustomerBillingProfileRequest() {
    }

    private int mode;

    public void setMode(int arg0) {
        mode = arg0;
    }
}
