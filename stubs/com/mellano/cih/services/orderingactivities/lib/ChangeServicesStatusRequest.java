// Stand-in for the host platform's ChangeServicesStatusRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeServicesStatusRequest {
    private Object reasonCodeX11;

    public Object getReasonCodeX11() {
        return reasonCodeX11;
    }

    private ServiceAction[] serviceActionX11;

    public ServiceAction[] getServiceActionX11() {
        return serviceActionX11;
    }

    private String subscriberIdentifierX11;

    public String getSubscriberIdentifierX11() {
        return subscriberIdentifierX11;
    }
}
