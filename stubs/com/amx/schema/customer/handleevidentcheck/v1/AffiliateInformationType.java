// Stand-in for the host platform's AffiliateInformationType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class AffiliateInformationType {
    public AffiliateInformationType() {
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
