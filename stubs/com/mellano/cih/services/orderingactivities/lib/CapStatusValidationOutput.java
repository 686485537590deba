// Stand-in for the host platform's CapStatusValidationOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CapStatusValidationOutput {
    public CapStatusValidationOutput() {
    }

    private String descriptionX11;

    public void setDescriptionX11(String arg0) {
        descriptionX11 = arg0;
    }

    private String statusX11;

    public void setStatusX11(String arg0) {
        statusX11 = arg0;
    }
}
