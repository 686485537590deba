// Stand-in for the host platform's FuturePPVOrdersInput; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

public class FuturePPVOrdersInput {
    private String customerIdX2;

    public String getCustomerIdX2() {
        return customerIdX2;
    }

    private String sTBTdX2;

    public String getSTBTdX2() {
        return sTBTdX2;
    }
}
