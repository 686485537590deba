// Stand-in for the host platform's ServiceAction; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceAction {
    public AttributeDetails[] getAttributeDetailsX11() {
        return null;
    }

    public Object getServiceCaptionX11() {
        return null;
    }

    public Object getServiceChangeActionX11() {
        return null;
    }
}
