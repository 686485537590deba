// Stand-in for the host platform's CheckPpvAvailabilityInput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

public class CheckPpvAvailabilityInput {
    private String aUIDX9;

    public String getAUIDX9() {
        return aUIDX9;
    }

    private String customerIdX1;

    public String getCustomerIdX1() {
        return customerIdX1;
    }

    private String hHIDX9;

    public String getHHIDX9() {
        return hHIDX9;
    }

    private String serviceAddressIdX1;

    public String getServiceAddressIdX1() {
        return serviceAddressIdX1;
    }
}
