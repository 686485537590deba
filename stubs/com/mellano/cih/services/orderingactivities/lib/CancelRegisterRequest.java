// Stand-in for the host platform's CancelRegisterRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CancelRegisterRequest {
    public void setCRMX11(String arg0) {
    }

    public void setCancelReasonCodeX11(String arg0) {
    }

    public void setCancelReasonDescriptionX11(String arg0) {
    }

    public void setOrderActionIDX11(String[] arg0) {
    }

    public void setOrderIDX11(String arg0) {
    }
}
