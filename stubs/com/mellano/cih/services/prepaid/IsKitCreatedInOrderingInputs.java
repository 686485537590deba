// Stand-in for the host platform's IsKitCreatedInOrderingInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitCreatedInOrderingInputs {
    public IsKitCreatedInOrderingInputs_getPrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return null;
    }
}
