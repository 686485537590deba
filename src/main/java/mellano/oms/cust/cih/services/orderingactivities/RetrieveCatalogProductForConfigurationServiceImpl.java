/*
 * Before the implemented offers are updated, the order action type code carried by the input, when
 * present, is resolved and set as the action type on the offer update.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;

import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;

public class RetrieveCatalogProductForConfigurationServiceImpl extends
		RetrieveCatalogProductForConfigurationService {

	protected void preUpdateImplementedOffersHook() {
		RetrieveCatalogProductForConfigurationInput input = getRetrieveCatalogProductForConfigurationInput();
		ActionTypeTP.ActionType actionType = null;
		// Apply the order action type from the input to the offer update, when given
		if(input != null && !Utils.isNullOrEmpty(input.getOrderActionTypeX9()))
		{
			// The code is looked up through the ActionTypeTP definition and set on the inherited
			// updateOffer; with no input or an empty code, updateOffer is left as it was.
			actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(input.getOrderActionTypeX9());
			updateOffer.setOaType(actionType);
		}
	}

}
