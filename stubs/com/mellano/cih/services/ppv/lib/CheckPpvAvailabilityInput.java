// Stand-in for the host platform's CheckPpvAvailabilityInput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

public class CheckPpvAvailabilityInput {
    public String getAUIDX9() {
        return null;
    }

    public String getCustomerIdX1() {
        return null;
    }

    public String getHHIDX9() {
        return null;
    }

    public String getServiceAddressIdX1() {
        return null;
    }
}
