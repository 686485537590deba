// Stand-in for the host platform's HandsetDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandsetDetails {
    public HandsetDetails() {
    }

    private String makeX11;

    public void setMakeX11(String arg0) {
        makeX11 = arg0;
    }

    private String modelX11;

    public void setModelX11(String arg0) {
        modelX11 = arg0;
    }
}
