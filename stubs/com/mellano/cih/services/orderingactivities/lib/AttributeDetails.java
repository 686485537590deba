// Stand-in for the host platform's AttributeDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AttributeDetails {
    private String attributeNameX11;

    public String getAttributeNameX11() {
        return attributeNameX11;
    }

    private String attributeValueX11;

    public String getAttributeValueX11() {
        return attributeValueX11;
    }
}
