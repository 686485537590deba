// Stand-in for the host platform's RegisterActivityInternalOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RegisterActivityInternalOutput {
    private Object descriptionX11;

    public Object getDescriptionX11() {
        return descriptionX11;
    }

    public void setApptNumberX11(Object arg0) {
    }

    public void setDescriptionX11(Object arg0) {
        descriptionX11 = arg0;
    }

    public void setStatusX11(String arg0) {
    }
}
