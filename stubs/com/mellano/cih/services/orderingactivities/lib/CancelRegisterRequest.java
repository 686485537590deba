// Stand-in for the host platform's CancelRegisterRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CancelRegisterRequest {
    private String cRMX11;

    public void setCRMX11(String arg0) {
        cRMX11 = arg0;
    }

    private String cancelReasonCodeX11;

    public void setCancelReasonCodeX11(String arg0) {
        cancelReasonCodeX11 = arg0;
    }

    private String cancelReasonDescriptionX11;

    public void setCancelReasonDescriptionX11(String arg0) {
        cancelReasonDescriptionX11 = arg0;
    }

    private String[] orderActionIDX11;

    public void setOrderActionIDX11(String[] arg0) {
        orderActionIDX11 = arg0;
    }

    private String orderIDX11;

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }
}
