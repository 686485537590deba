// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.mellano.services.cust.productstateinformation;

public class ResponseFailure {
    public ResponseFailure() {
    }

    public void setErrorCodeX9(String arg0) {
    }

    public void setErrorDescriptionX9(String arg0) {
    }
}
