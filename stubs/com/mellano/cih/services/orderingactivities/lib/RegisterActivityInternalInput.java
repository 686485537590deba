// Stand-in for the host platform's RegisterActivityInternalInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RegisterActivityInternalInput {
    private String orderIDX11;

    public Object getAdditionalAddressInfoX11() {
        return null;
    }

    public Object getContactName1X11() {
        return null;
    }

    public Object getContactName2X11() {
        return null;
    }

    public Object getContactPhone1X11() {
        return null;
    }

    public Object getContactPhone2X11() {
        return null;
    }

    public Object getGeneralCommentsX11() {
        return null;
    }

    public String getOrderIDX11() {
        return orderIDX11;
    }

    public Object getRelatedAppNumberX11() {
        return null;
    }

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }
}
