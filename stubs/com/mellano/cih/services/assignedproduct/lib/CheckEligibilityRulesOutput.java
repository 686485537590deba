// Stand-in for the host platform's CheckEligibilityRulesOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility;

public class CheckEligibilityRulesOutput {
    public CheckEligibilityRulesOutput() {
    }

    private CatalogOfferEligibility[] catalogOffersEligibility;

    public void setCatalogOffersEligibility(CatalogOfferEligibility[] arg0) {
        catalogOffersEligibility = arg0;
    }

    private CatalogOfferEligibility[] catalogProductIDX1;

    public void setCatalogProductIDX1(CatalogOfferEligibility[] arg0) {
        catalogProductIDX1 = arg0;
    }
}
