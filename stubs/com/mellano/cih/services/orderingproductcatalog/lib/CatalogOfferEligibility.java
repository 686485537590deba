// Stand-in for the host platform's CatalogOfferEligibility; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.orderingactivities.lib.EligibilityResults;

public class CatalogOfferEligibility {
    private EligibilityValueRVT hostEligibilityValue;
    private Object hostEligibilityResults;
    private OrderingCatalogOfferID hostCatalogOfferID;
    public CatalogOfferEligibility() {
    }

    public OrderingCatalogOfferID getCatalogOfferID() {
        return hostCatalogOfferID;
    }

    public EligibilityResults getEligibilityResults() {
        return (EligibilityResults) (Object) hostEligibilityResults;
    }

    public EligibilityValue getEligibilityValue() {
        return (EligibilityValue) (Object) hostEligibilityValue;
    }

    public void setCatalogOfferID(OrderingCatalogOfferID arg0) {
        hostCatalogOfferID = arg0;
    }

    private OrderingCatalogProductID catalogProductIDX1;

    public void setCatalogProductIDX1(OrderingCatalogProductID arg0) {
        catalogProductIDX1 = arg0;
    }

    public void setEligibilityResults(Object arg0) {
        hostEligibilityResults = arg0;
    }

    public void setEligibilityValue(EligibilityValueRVT arg0) {
        hostEligibilityValue = arg0;
    }
}
