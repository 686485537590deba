// Stand-in for the host platform's FirstBillableEventAODRequest; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class FirstBillableEventAODRequest {
    public String getActivationLocationX9() {
        return null;
    }

    public PrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return null;
    }

    public String getSalesPersonRUTX9() {
        return null;
    }
}
