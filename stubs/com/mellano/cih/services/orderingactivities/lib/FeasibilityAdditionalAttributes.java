// Stand-in for the host platform's FeasibilityAdditionalAttributes; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityAdditionalAttributes {
    private String attributeX11;

    public String getAttributeX11() {
        return attributeX11;
    }

    private String valueX11;

    public String getValueX11() {
        return valueX11;
    }
}
