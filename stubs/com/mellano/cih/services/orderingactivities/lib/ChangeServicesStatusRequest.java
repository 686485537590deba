// Stand-in for the host platform's ChangeServicesStatusRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeServicesStatusRequest {
    public Object getReasonCodeX11() {
        return null;
    }

    public ServiceAction[] getServiceActionX11() {
        return null;
    }

    public String getSubscriberIdentifierX11() {
        return null;
    }
}
