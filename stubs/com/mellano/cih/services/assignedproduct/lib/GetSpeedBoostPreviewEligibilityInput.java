// Stand-in for the host platform's GetSpeedBoostPreviewEligibilityInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetSpeedBoostPreviewEligibilityInput {
    public String getComponentCodeX9() {
        return null;
    }

    public String getMacAddressX9() {
        return null;
    }
}
