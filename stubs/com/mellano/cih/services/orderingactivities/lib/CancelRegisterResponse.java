// Stand-in for the host platform's CancelRegisterResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CancelRegisterResponse {
    public Object getDescriptionX11() {
        return null;
    }

    public Integer getStatusX11() {
        return null;
    }
}
