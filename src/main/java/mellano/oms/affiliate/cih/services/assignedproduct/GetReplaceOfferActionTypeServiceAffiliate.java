/*
 * Makes the base service's isBlockPreToPostOnProductsInCollection check always answer true, so
 * that block always applies here.
 */
package mellano.oms.affiliate.cih.services.assignedproduct;

import mellano.oms.cust.cih.services.assignedproduct.GetReplaceOfferActionTypeService;

public class GetReplaceOfferActionTypeServiceAffiliate extends
							GetReplaceOfferActionTypeService {

	@Override
	protected boolean isBlockPreToPostOnProductsInCollection() {
		return true;
	}
}
