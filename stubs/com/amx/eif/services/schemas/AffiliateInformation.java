// Stand-in for the host platform's AffiliateInformation; derived from this project's calls.
package com.amx.eif.services.schemas;

public class AffiliateInformation {
    public AffiliateInformation() {
    }

    public void setAffiliate(String arg0) {
    }

    public void setCountry(String arg0) {
    }
}
