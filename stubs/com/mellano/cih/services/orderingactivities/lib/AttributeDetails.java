// Stand-in for the host platform's AttributeDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AttributeDetails {
    public String getAttributeNameX11() {
        return null;
    }

    public String getAttributeValueX11() {
        return null;
    }
}
