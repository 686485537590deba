// Stand-in for the host platform's ServiceAction; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceAction {
    private AttributeDetails[] attributeDetailsX11;

    public AttributeDetails[] getAttributeDetailsX11() {
        return attributeDetailsX11;
    }

    private Object serviceCaptionX11;

    public Object getServiceCaptionX11() {
        return serviceCaptionX11;
    }

    private Object serviceChangeActionX11;

    public Object getServiceChangeActionX11() {
        return serviceChangeActionX11;
    }
}
