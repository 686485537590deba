// Stand-in for the host platform's IsKitPreactivatedInputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitPreactivatedInputs {
    public IsKitPreactivatedInputs_getPrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return null;
    }
}
