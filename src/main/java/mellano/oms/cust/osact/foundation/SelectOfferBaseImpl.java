/*
 * Extends the base totalling of other products' charges so that each recurring charge also adds
 * its override amount, original price minus actual price, to the overridden recurring total.
 */
package mellano.oms.cust.osact.foundation;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.osact.foundation.SelectOfferBase;

public abstract class SelectOfferBaseImpl extends SelectOfferBase {

	@Override
	protected void addChargeToTotalsFromOtherProducts(
			TotalCharges totalsFromOtherProducts, ApChargeInfo ci) {
		super.addChargeToTotalsFromOtherProducts(totalsFromOtherProducts, ci);
		// For example, an original price of 30 and an actual price of 25 add 5.
		if (ci.getChargeTypeVal()==ChargeCodeTypeTP.Recurring){
			totalsFromOtherProducts.settotalOverridedRCAsDouble(totalsFromOtherProducts.gettotalOverridedRCAsDouble()+ci.getOriginalPriceVal()-ci.getActualPriceVal()); 
		}
	}

}
