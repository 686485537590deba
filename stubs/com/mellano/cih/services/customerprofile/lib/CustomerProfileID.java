// Stand-in for the host platform's CustomerProfileID; derived from this project's calls.
package com.mellano.cih.services.customerprofile.lib;

public class CustomerProfileID {
    private String customerId;

    public CustomerProfileID() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String arg0) {
        customerId = arg0;
    }
}
