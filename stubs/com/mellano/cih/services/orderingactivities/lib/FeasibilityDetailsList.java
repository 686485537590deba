// Stand-in for the host platform's FeasibilityDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityDetailsList {
    private AttributeDetails[] feasibilityAttributeX11;

    public AttributeDetails[] getFeasibilityAttributeX11() {
        return feasibilityAttributeX11;
    }
}
