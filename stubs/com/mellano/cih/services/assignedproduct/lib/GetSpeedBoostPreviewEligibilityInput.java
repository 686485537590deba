// Stand-in for the host platform's GetSpeedBoostPreviewEligibilityInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetSpeedBoostPreviewEligibilityInput {
    private String componentCodeX9;

    public String getComponentCodeX9() {
        return componentCodeX9;
    }

    private String macAddressX9;

    public String getMacAddressX9() {
        return macAddressX9;
    }
}
