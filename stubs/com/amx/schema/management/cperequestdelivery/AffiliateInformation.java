// Stand-in for the host platform's AffiliateInformation; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class AffiliateInformation {
    public AffiliateInformation() {
    }

    private String affiliate;

    public void setAffiliate(String arg0) {
        affiliate = arg0;
    }

    private String market;

    public void setMarket(String arg0) {
        market = arg0;
    }
}
