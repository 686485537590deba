// Stand-in for the host platform's CustOwnedHandsetDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustOwnedHandsetDetails {
    public CustOwnedHandsetDetails() {
    }

    private HandsetDetails[] makeAndModelX11;

    public void setMakeAndModelX11(HandsetDetails[] arg0) {
        makeAndModelX11 = arg0;
    }
}
