/*
 * Extends the summing of quote totals so that, after the base class adds its price fields, the
 * source's original total recurring charge is also added into the target totals.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.GetQuoteForOrderService;

import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class GetQuoteForOrderServiceImpl extends GetQuoteForOrderService {
	@Override
	protected void addTotalPrices(TotalPrices fromTotalPrices, TotalPrices toTotalPrices) {
		super.addTotalPrices(fromTotalPrices, toTotalPrices);
		toTotalPrices.setOriginalTotalRC(toTotalPrices.getOriginalTotalRC() + fromTotalPrices.getOriginalTotalRC());
	}
}
