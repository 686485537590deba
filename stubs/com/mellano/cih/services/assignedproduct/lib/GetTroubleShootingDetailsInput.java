// Stand-in for the host platform's GetTroubleShootingDetailsInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetTroubleShootingDetailsInput {
    public String getCustomerIdX9() {
        return null;
    }

    public String getServiceAddressIdX9() {
        return null;
    }
}
