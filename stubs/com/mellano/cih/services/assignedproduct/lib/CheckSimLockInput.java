// Stand-in for the host platform's CheckSimLockInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckSimLockInput {
    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }

    private String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }
}
