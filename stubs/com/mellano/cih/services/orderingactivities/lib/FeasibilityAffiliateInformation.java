// Stand-in for the host platform's FeasibilityAffiliateInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FeasibilityAffiliateInformation {
    private String affiliateX11;

    public void setAffiliateX11(String arg0) {
        affiliateX11 = arg0;
    }

    private String marketX11;

    public void setMarketX11(String arg0) {
        marketX11 = arg0;
    }
}
