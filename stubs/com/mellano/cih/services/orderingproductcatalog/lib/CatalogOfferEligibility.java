// Stand-in for the host platform's CatalogOfferEligibility; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.orderingactivities.lib.EligibilityResults;

public class CatalogOfferEligibility {
    public CatalogOfferEligibility() {
    }

    public OrderingCatalogOfferID getCatalogOfferID() {
        return null;
    }

    public EligibilityResults getEligibilityResults() {
        return null;
    }

    public EligibilityValue getEligibilityValue() {
        return null;
    }

    public void setCatalogOfferID(OrderingCatalogOfferID arg0) {
    }

    public void setCatalogProductIDX1(OrderingCatalogProductID arg0) {
    }

    public void setEligibilityResults(Object arg0) {
    }

    public void setEligibilityValue(EligibilityValueRVT arg0) {
    }
}
