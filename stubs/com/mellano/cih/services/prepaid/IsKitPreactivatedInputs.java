// Stand-in for the host platform's IsKitPreactivatedInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitPreactivatedInputs {
    private IsKitPreactivatedInputs_getPrepaidLineAttributesX9 prepaidLineAttributesX9;

    public IsKitPreactivatedInputs_getPrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return prepaidLineAttributesX9;
    }
}
