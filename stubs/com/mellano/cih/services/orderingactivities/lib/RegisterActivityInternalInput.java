// Stand-in for the host platform's RegisterActivityInternalInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RegisterActivityInternalInput {
    private String orderIDX11;

    private Object additionalAddressInfoX11;

    public Object getAdditionalAddressInfoX11() {
        return additionalAddressInfoX11;
    }

    private Object contactName1X11;

    public Object getContactName1X11() {
        return contactName1X11;
    }

    private Object contactName2X11;

    public Object getContactName2X11() {
        return contactName2X11;
    }

    private Object contactPhone1X11;

    public Object getContactPhone1X11() {
        return contactPhone1X11;
    }

    private Object contactPhone2X11;

    public Object getContactPhone2X11() {
        return contactPhone2X11;
    }

    private Object generalCommentsX11;

    public Object getGeneralCommentsX11() {
        return generalCommentsX11;
    }

    public String getOrderIDX11() {
        return orderIDX11;
    }

    private Object relatedAppNumberX11;

    public Object getRelatedAppNumberX11() {
        return relatedAppNumberX11;
    }

    public void setOrderIDX11(String arg0) {
        orderIDX11 = arg0;
    }
}
