// Stand-in for the host platform's CustomerProfileRef; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

public class CustomerProfileRef {
    private CustomerProfileID customerProfileID;

    public CustomerProfileRef() {
    }

    public CustomerProfileID getCustomerProfileID() {
        return customerProfileID;
    }

    public void setCustomerProfileID(CustomerProfileID arg0) {
        customerProfileID = arg0;
    }
}
