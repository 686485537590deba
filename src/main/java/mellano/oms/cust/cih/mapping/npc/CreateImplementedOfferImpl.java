/*
 * Adds original and override RC sums to the offer totals on top of the base offer-building logic.
 * initOfferTotals seeds originalTotalRC from the products not in the activity.
 * addProductTotalsToOfferTotals then adds each implemented product's own sums onto the offer
 * totals.
 */
package mellano.oms.cust.cih.mapping.npc;

import mellano.oms.cih.mapping.npc.CreateImplementedOffer;
import mellano.oms.omsinterface.TotalCharges;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class CreateImplementedOfferImpl extends CreateImplementedOffer
{
	@Override
	protected void initOfferTotals()
	{
		super.initOfferTotals();


		// Totals updates
		TotalPrices offerTotals = implOffer.getTotalPrices();
		TotalCharges totalsFromProductsNotInActivity = offerNode.getTotalsFromProductsNotInActivity();

		double totalOfferRC = totalsFromProductsNotInActivity.gettotalRCAsDouble();

		// Original RC counts the overridden amount back in: with totalRC 10 and overridden RC 5
		// from products outside the activity, originalTotalRC starts at 15.
		double totalOfferOriginalRC = totalsFromProductsNotInActivity.gettotalOverridedRCAsDouble() + totalOfferRC;

		offerTotals.setOriginalTotalRC(totalOfferOriginalRC);

		implOffer.setTotalPrices(offerTotals);

	}


	@Override
	protected void addProductTotalsToOfferTotals(ImplementedProduct implProd)
	{
		super.addProductTotalsToOfferTotals(implProd);

		TotalPrices productTotals = implProd.getImplementedTopLevelProductDetails().getTotalPrices();
		TotalPrices offerTotals = implOffer.getTotalPrices();
		// Both sums accumulate on the offer's current values after the base totals have been
		// added.
		offerTotals.setOriginalTotalRC(offerTotals.getOriginalTotalRC() + productTotals.getOriginalTotalRC());
		offerTotals.setOverrideTotalRCX1(offerTotals.getOverrideTotalRCX1() + productTotals.getOverrideTotalRCX1());
	}

}
