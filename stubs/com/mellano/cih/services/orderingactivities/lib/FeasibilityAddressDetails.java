// Stand-in for the host platform's FeasibilityAddressDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityAddressDetails {
    private String addressIdX11;

    public void setAddressIdX11(String arg0) {
        addressIdX11 = arg0;
    }
}
