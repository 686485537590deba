/*
 * Converts a raw list of consumer BalanceImpact objects into an array of schema BalanceImpact
 * items, one per element, in list order.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.core.mapping.ValueMapFilter;

import com.amx.schema.prepaidintegration.purchaseallowance.BalanceImpact;

import java.util.ArrayList;

public final class PurchaseAllowanceConsumerFilter implements ValueMapFilter {


	/**
	 * Null or empty input returns null, not an empty array. Each element is cast to the consumer
	 * BalanceImpact without a check, so any other type throws ClassCastException and a null
	 * element throws NullPointerException.
	 */
	public static BalanceImpact[] mapBalanceImpactBusinessToIntermediate(
			ArrayList balanceImpactList) { 
			BalanceImpact[] response = null;
			BalanceImpact item = null;
			if (null == balanceImpactList || balanceImpactList.size() == 0) {
					return null;
			} else {
					response = new BalanceImpact[balanceImpactList.size()];
					for (int i=0; i< balanceImpactList.size(); i++) {
							item =new BalanceImpact();
							item.setBalanceId(((mellano.oms.cust.aif.consumer.BalanceImpact)balanceImpactList.get(i)).getBalanceId());
							item.setAmount(((mellano.oms.cust.aif.consumer.BalanceImpact)balanceImpactList.get(i)).getAmount());
							response[i]= item;
					}
			}
			return response;
	}

}
