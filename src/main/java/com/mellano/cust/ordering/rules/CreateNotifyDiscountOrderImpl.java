package com.mellano.cust.ordering.rules;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderImpl;

import com.mellano.ordering.rules.CreateNotifyDiscountOrder;

/**
 * Hook class to change create notify order.  <br>
 * The post hook method link the new order and the order that triggered is creation <br>
 * This is done by update the same dynamic attribute in the new order and the orders that trigger the order <br>
 */
public class CreateNotifyDiscountOrderImpl extends CreateNotifyDiscountOrder {
	
	/**
	 * This method called after updating the order object with the new created products
	 * The method update the order that triggered the order and the new order with a dynmic attribute to represent the link between them
	 */
	@Override
	protected void postUpdateDiscountByRuleResultsHook(){
		// Both links are written only when both orders exist. Each order stores the other's
		// reference number, so the link can be followed from either side.
		if(null!=executedOrder && null!=newOrder){
			((OmOrderImpl)executedOrder).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ASSOCIATED_ND_ORDER,
					newOrder.getreferenceNumber());
			((OmOrderImpl)newOrder).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ND_TRIGGERED_BY_OR, 
					executedOrder.getreferenceNumber());
		}
	}
}
