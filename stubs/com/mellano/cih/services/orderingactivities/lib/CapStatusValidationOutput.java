// Stand-in for the host platform's CapStatusValidationOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CapStatusValidationOutput {
    public CapStatusValidationOutput() {
    }

    public void setDescriptionX11(String arg0) {
    }

    public void setStatusX11(String arg0) {
    }
}
