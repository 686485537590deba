// Stand-in for the host platform's FirstBillableEventAODRequest; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class FirstBillableEventAODRequest {
    private String activationLocationX9;

    public String getActivationLocationX9() {
        return activationLocationX9;
    }

    private PrepaidLineAttributesX9 prepaidLineAttributesX9;

    public PrepaidLineAttributesX9 getPrepaidLineAttributesX9() {
        return prepaidLineAttributesX9;
    }

    private String salesPersonRUTX9;

    public String getSalesPersonRUTX9() {
        return salesPersonRUTX9;
    }
}
