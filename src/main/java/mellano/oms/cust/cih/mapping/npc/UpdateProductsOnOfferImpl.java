/*
 * After the base hook runs, passes the order type of the activity's order action to
 * loadConfiguration, but only when both the activity and its order action are present.
 */
package mellano.oms.cust.cih.mapping.npc;

import mellano.oms.cih.mapping.npc.UpdateProductsOnOffer;

public class UpdateProductsOnOfferImpl extends UpdateProductsOnOffer {

	@Override
	protected void preLoadConfigurationHook() {
		super.preLoadConfigurationHook();
		if (activity != null) {
			if (activity.getorderActionRef() != null) {
				loadConfiguration.setOaType(activity.getorderActionRef().getOrderTypeNameVal());
			}
		}
	}
}
