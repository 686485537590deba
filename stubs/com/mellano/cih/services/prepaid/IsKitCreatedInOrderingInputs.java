// Stand-in for the host platform's IsKitCreatedInOrderingInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitCreatedInOrderingInputs {
    private IsKitCreatedInOrderingInputs_getPrepaidLineAttributesX9 prepaidLineAttributesX9;

    public IsKitCreatedInOrderingInputs_getPrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return prepaidLineAttributesX9;
    }
}
