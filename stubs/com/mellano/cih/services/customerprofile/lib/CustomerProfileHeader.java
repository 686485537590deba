// Stand-in for the host platform's CustomerProfileHeader; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

public class CustomerProfileHeader {
    public CustomerProfileHeader() {
    }

    private CustomerProfileID customerProfileID;

    public CustomerProfileID getCustomerProfileID() {
        return customerProfileID;
    }

    public void setCustomerProfileID(CustomerProfileID arg0) {
        customerProfileID = arg0;
    }
}
