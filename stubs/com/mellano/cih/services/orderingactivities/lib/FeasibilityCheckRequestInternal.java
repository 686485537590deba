// Stand-in for the host platform's FeasibilityCheckRequestInternal; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityCheckRequestInternal {
    private FeasibilityAddressDetails feasibilityAddressDetailsX11;

    public void setFeasibilityAddressDetailsX11(FeasibilityAddressDetails arg0) {
        feasibilityAddressDetailsX11 = arg0;
    }
}
