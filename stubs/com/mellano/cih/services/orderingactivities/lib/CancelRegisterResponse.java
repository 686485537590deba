// Stand-in for the host platform's CancelRegisterResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CancelRegisterResponse {
    private Object descriptionX11;

    public Object getDescriptionX11() {
        return descriptionX11;
    }

    private Integer statusX11;

    public Integer getStatusX11() {
        return statusX11;
    }
}
