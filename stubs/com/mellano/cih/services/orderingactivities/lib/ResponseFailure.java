// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ResponseFailure {
    public ResponseFailure() {
    }

    public void setErrorCodeX11(String arg0) {
    }

    public void setErrorDescriptionX11(String arg0) {
    }
}
