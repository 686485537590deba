// Stand-in for the host platform's ResponseFailureX9; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ResponseFailureX9 {
    private String errorCodeX9;

    public ResponseFailureX9() {
    }

    public String getErrorCodeX9() {
        return errorCodeX9;
    }

    public void setErrorCodeX9(String arg0) {
        errorCodeX9 = arg0;
    }

    private String errorDescriptionX9;

    public void setErrorDescriptionX9(String arg0) {
        errorDescriptionX9 = arg0;
    }
}
