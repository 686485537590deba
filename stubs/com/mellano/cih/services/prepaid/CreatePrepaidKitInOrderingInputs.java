// Stand-in for the host platform's CreatePrepaidKitInOrderingInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class CreatePrepaidKitInOrderingInputs {
    private CustomerInfoX9 customerInfoX9;

    public CustomerInfoX9 getCustomerInfoX9() {
        return customerInfoX9;
    }

    private PrepaidLineAttributesX9Result prepaidLineAttributesX9;

    public PrepaidLineAttributesX9Result getPrepaidLineAttributesX9() {
        return prepaidLineAttributesX9;
    }
}
