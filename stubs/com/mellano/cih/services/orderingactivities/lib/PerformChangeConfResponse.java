// Stand-in for the host platform's PerformChangeConfResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PerformChangeConfResponse {
    private String errorCodeX11;
    public PerformChangeConfResponse() {
    }

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    private String errorDescriptionX11;

    public void setErrorDescriptionX11(String arg0) {
        errorDescriptionX11 = arg0;
    }

    private String requestIdX11;

    public void setRequestIdX11(String arg0) {
        requestIdX11 = arg0;
    }
}
