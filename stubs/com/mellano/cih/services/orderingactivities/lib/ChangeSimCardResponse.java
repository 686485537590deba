// Stand-in for the host platform's ChangeSimCardResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeSimCardResponse {
    private String hostErrorCodeX11;
    public ChangeSimCardResponse() {
    }

    public Object getErrorCodeX11() {
        return (Object) (Object) hostErrorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        hostErrorCodeX11 = arg0;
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
