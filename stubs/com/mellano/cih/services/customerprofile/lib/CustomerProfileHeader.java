// Stand-in for the host platform's CustomerProfileHeader; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

public class CustomerProfileHeader {
    public CustomerProfileHeader() {
    }

    public void setCustomerProfileID(CustomerProfileID arg0) {
    }
}
