// Stand-in for the host platform's GetTroubleShootingDetailsInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetTroubleShootingDetailsInput {
    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }

    private String serviceAddressIdX9;

    public String getServiceAddressIdX9() {
        return serviceAddressIdX9;
    }
}
