// Stand-in for the host platform's FeasibilityAdditionalAttributes; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityAdditionalAttributes {
    public String getAttributeX11() {
        return null;
    }

    public String getValueX11() {
        return null;
    }
}
