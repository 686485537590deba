// Stand-in for the host platform's HandsetDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandsetDetails {
    public HandsetDetails() {
    }

    public void setMakeX11(String arg0) {
    }

    public void setModelX11(String arg0) {
    }
}
