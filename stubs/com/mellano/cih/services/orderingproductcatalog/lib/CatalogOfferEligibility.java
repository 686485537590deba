// Stand-in for the host platform's CatalogOfferEligibility; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.orderingactivities.lib.EligibilityResults;

public class CatalogOfferEligibility {
    private EligibilityValueRVT eligibilityValue;
    private Object eligibilityResults;
    private OrderingCatalogOfferID catalogOfferID;
    public CatalogOfferEligibility() {
    }

    public OrderingCatalogOfferID getCatalogOfferID() {
        return catalogOfferID;
    }

    public EligibilityResults getEligibilityResults() {
        return (EligibilityResults) eligibilityResults;
    }

    public EligibilityValueRVT getEligibilityValue() {
        return eligibilityValue;
    }

    public void setCatalogOfferID(OrderingCatalogOfferID arg0) {
        catalogOfferID = arg0;
    }

    private OrderingCatalogProductID catalogProductIDX1;

    public void setCatalogProductIDX1(OrderingCatalogProductID arg0) {
        catalogProductIDX1 = arg0;
    }

    public void setEligibilityResults(Object arg0) {
        eligibilityResults = arg0;
    }

    public void setEligibilityValue(EligibilityValueRVT arg0) {
        eligibilityValue = arg0;
    }
}
