// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.prepaid.CreatePrepaidKitInOrderingInputs.getPrepaidLineAttributesX9(...); derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class PrepaidLineAttributesX9Result {
    public String getICCIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }

    public String getServiceIDX9() {
        return null;
    }
}
