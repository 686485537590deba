// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService.getResponse(...); derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility;

public class ResponseResult {
    private CatalogOfferEligibility[] catalogOffersEligibility;

    public void setCatalogOffersEligibility(CatalogOfferEligibility[] arg0) {
        catalogOffersEligibility = arg0;
    }

    private CatalogOfferEligibility[] catalogProductIDX1;

    public void setCatalogProductIDX1(CatalogOfferEligibility[] arg0) {
        catalogProductIDX1 = arg0;
    }
}
