// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.prepaid.CreatePrepaidKitInOrderingInputs.getPrepaidLineAttributesX9(...); derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class PrepaidLineAttributesX9Result {
    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }

    private String serviceIDX9;

    public String getServiceIDX9() {
        return serviceIDX9;
    }
}
