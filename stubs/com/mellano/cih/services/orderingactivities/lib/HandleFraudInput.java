// Stand-in for the host platform's HandleFraudInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandleFraudInput {
    private String actionX9;

    public String getActionX9() {
        return actionX9;
    }

    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    private String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }
}
