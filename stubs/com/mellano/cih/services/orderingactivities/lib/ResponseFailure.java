// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ResponseFailure {
    public ResponseFailure() {
    }

    private String errorCodeX11;

    public String getErrorCodeX11() {
        return errorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    private String errorDescriptionX11;

    public String getErrorDescriptionX11() {
        return errorDescriptionX11;
    }

    public void setErrorDescriptionX11(String arg0) {
        errorDescriptionX11 = arg0;
    }
}
