// Stand-in for the host platform's AdditionalServiceDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AdditionalServiceDetails {
    private AttributeDetails[] additionalServiceAttributeX11;

    public AttributeDetails[] getAdditionalServiceAttributeX11() {
        return additionalServiceAttributeX11;
    }
}
