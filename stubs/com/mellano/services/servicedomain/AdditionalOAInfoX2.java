// Synthetic stand-in (no named type could be inferred) for results of com.mellano.services.servicedomain.ProductOrderItemResponse.getAdditionalOAInfoX2(...); derived from this project's calls.
package com.mellano.services.servicedomain;

public class AdditionalOAInfoX2 {
    private String componentIDX2;

    public String getComponentIDX2() {
        return componentIDX2;
    }

    private String techCompletionCodeX2;

    public String getTechCompletionCodeX2() {
        return techCompletionCodeX2;
    }

    private String techCompletionDescX2;

    public String getTechCompletionDescX2() {
        return techCompletionDescX2;
    }

    private String technicianNotesX2;

    public String getTechnicianNotesX2() {
        return technicianNotesX2;
    }
}
