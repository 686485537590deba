// Stand-in for the host platform's FuturePPVOrdersInput; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

public class FuturePPVOrdersInput {
    public String getCustomerIdX2() {
        return null;
    }

    public String getSTBTdX2() {
        return null;
    }
}
