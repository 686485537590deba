// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.prepaid.IsKitPreactivatedInputs.getPrepaidLineAttributesX9(...); derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitPreactivatedInputs_getPrepaidLineAttributesX9 {
    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String serviceIDX9;

    public String getServiceIDX9() {
        return serviceIDX9;
    }
}
