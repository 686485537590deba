// Stand-in for the host platform's ChangeSimCardResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeSimCardResponse {
    public ChangeSimCardResponse() {
    }

    public Object getErrorCodeX11() {
        return null;
    }

    public void setErrorCodeX11(String arg0) {
    }

    public void setErrorDescriptionX11(String arg0) {
    }

    public void setOrderActionIDX11(String arg0) {
    }

    public void setOrderIDX11(String arg0) {
    }
}
