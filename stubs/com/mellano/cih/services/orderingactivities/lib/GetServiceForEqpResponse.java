// Stand-in for the host platform's GetServiceForEqpResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetServiceForEqpResponse {
    private String rejectX11;

    public GetServiceForEqpResponse() {
    }

    public String getRejectX11() {
        return rejectX11;
    }

    private String aPStatusX11;

    public void setAPStatusX11(String arg0) {
        aPStatusX11 = arg0;
    }

    public void setRejectX11(String arg0) {
        rejectX11 = arg0;
    }

    private String serviceIndicatorX11;

    public void setServiceIndicatorX11(String arg0) {
        serviceIndicatorX11 = arg0;
    }
}
