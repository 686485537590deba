// Stand-in for the host platform's RegisterActivityInternalOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RegisterActivityInternalOutput {
    private Object descriptionX11;

    public Object getDescriptionX11() {
        return descriptionX11;
    }

    private Object apptNumberX11;

    public void setApptNumberX11(Object arg0) {
        apptNumberX11 = arg0;
    }

    public void setDescriptionX11(Object arg0) {
        descriptionX11 = arg0;
    }

    private String statusX11;

    public void setStatusX11(String arg0) {
        statusX11 = arg0;
    }
}
