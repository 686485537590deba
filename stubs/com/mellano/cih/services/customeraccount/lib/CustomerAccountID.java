// Stand-in for the host platform's CustomerAccountID; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class CustomerAccountID {
    public long getCustomerAccountIDLongX2() {
        return 0;
    }
}
