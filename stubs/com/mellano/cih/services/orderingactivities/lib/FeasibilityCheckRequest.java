// Stand-in for the host platform's FeasibilityCheckRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityCheckRequest {
    private FeasibilityAffiliateInformation feasibilityAffiliateInformationX11;

    public void setFeasibilityAffiliateInformationX11(FeasibilityAffiliateInformation arg0) {
        feasibilityAffiliateInformationX11 = arg0;
    }

    private FeasibilityCheckRequestInternal feasibilityCheckRequestInternalX11;

    public void setFeasibilityCheckRequestInternalX11(FeasibilityCheckRequestInternal arg0) {
        feasibilityCheckRequestInternalX11 = arg0;
    }
}
