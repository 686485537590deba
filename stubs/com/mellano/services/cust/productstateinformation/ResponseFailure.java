// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class ResponseFailure {
    public ResponseFailure() {
    }

    private String errorCodeX9;

    public void setErrorCodeX9(String arg0) {
        errorCodeX9 = arg0;
    }

    private String errorDescriptionX9;

    public void setErrorDescriptionX9(String arg0) {
        errorDescriptionX9 = arg0;
    }
}
