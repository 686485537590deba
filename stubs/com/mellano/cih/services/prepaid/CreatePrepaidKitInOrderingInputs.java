// Stand-in for the host platform's CreatePrepaidKitInOrderingInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class CreatePrepaidKitInOrderingInputs {
    public CustomerInfoX9 getCustomerInfoX9() {
        return null;
    }

    public PrepaidLineAttributesX9Result getPrepaidLineAttributesX9() {
        return null;
    }
}
