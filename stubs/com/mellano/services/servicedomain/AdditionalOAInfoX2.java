// Synthetic stand-in (no named type could be inferred) for results of com.mellano.services.servicedomain.ProductOrderItemResponse.getAdditionalOAInfoX2(...); derived from this project's calls.
package com.mellano.services.servicedomain;

public class AdditionalOAInfoX2 {
    public String getComponentIDX2() {
        return null;
    }

    public String getTechCompletionCodeX2() {
        return null;
    }

    public String getTechCompletionDescX2() {
        return null;
    }

    public String getTechnicianNotesX2() {
        return null;
    }
}
