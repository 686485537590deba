// Stand-in for the host platform's AffiliateInformation; derived from this project's calls.
package com.amx.eif.services.schemas;

public class AffiliateInformation {
    public AffiliateInformation() {
    }

    private String affiliate;

    public void setAffiliate(String arg0) {
        affiliate = arg0;
    }

    private String country;

    public void setCountry(String arg0) {
        country = arg0;
    }
}
