// Stand-in for the host platform's AffiliateInformationType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class AffiliateInformationType {
    public AffiliateInformationType() {
    }

    public void setAffiliate(String arg0) {
    }

    public void setMarket(String arg0) {
    }
}
