// Stand-in for the host platform's CustomerAccountID; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class CustomerAccountID {
    private long customerAccountIDLongX2;

    public long getCustomerAccountIDLongX2() {
        return customerAccountIDLongX2;
    }
}
