// Stand-in for the host platform's ChangeSimCardResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeSimCardResponse {
    private String errorCodeX11;
    public ChangeSimCardResponse() {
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

    private String orderActionIDX11;

    public void setOrderActionIDX11(String arg0) {
        orderActionIDX11 = arg0;
    }

    private String orderIDX11;

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }
}
