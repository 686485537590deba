// Stand-in for the host platform's FeasibilityAffiliateInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityAffiliateInformation {
    public void setAffiliateX11(String arg0) {
    }

    public void setMarketX11(String arg0) {
    }
}
