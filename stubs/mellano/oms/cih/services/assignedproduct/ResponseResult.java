// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService.getResponse(...); derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility;

public class ResponseResult {
    public void setCatalogOffersEligibility(CatalogOfferEligibility[] arg0) {
    }

    public void setCatalogProductIDX1(CatalogOfferEligibility[] arg0) {
    }
}
