// Stand-in for the host platform's CheckSimLockInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckSimLockInput {
    public String getCustomerIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }

    public String getMSISDNX9() {
        return null;
    }
}
