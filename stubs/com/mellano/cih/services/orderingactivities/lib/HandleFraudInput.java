// Stand-in for the host platform's HandleFraudInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandleFraudInput {
    public String getActionX9() {
        return null;
    }

    public String getCustomerIDX9() {
        return null;
    }

    public String getMSISDNX9() {
        return null;
    }
}
