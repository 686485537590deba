// Stand-in for the host platform's FeasibilityCheckRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityCheckRequest {
    public void setFeasibilityAffiliateInformationX11(FeasibilityAffiliateInformation arg0) {
    }

    public void setFeasibilityCheckRequestInternalX11(FeasibilityCheckRequestInternal arg0) {
    }
}
