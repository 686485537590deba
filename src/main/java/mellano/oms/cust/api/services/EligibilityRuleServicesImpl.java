/*
 * Refines the inherited eligibility mapping: when the base class yields 0 for a display-offer
 * value, DP and HS are raised to 3 and seven other listed values to 1, while EA and any unlisted
 * value keep 0.
 */
package mellano.oms.cust.api.services;

import mellano.oms.api.services.EligibilityRuleServices;
import mellano.oms.cust.infra.domains.DisplayOfferTPImpl;
import mellano.oms.infra.domains.DisplayOfferTP;

public abstract class EligibilityRuleServicesImpl extends EligibilityRuleServices 
{
	
	@Override
	public int getEligibilityIntValue(DisplayOfferTP.DisplayOffer eligibility) 
	{
		int eligValue = super.getEligibilityIntValue(eligibility);
		// Only a zero from the base class is replaced, so nonzero base values always pass through
		// unchanged.
		if ((eligValue == 0) && (eligibility != DisplayOfferTPImpl.EA)) {

			if (eligibility == DisplayOfferTPImpl.DP
					|| eligibility == DisplayOfferTPImpl.HS) {
				eligValue = 3;
			} else if (eligibility == DisplayOfferTPImpl.LS
					|| eligibility == DisplayOfferTPImpl.NPO
					|| eligibility == DisplayOfferTPImpl.FTNM
					|| eligibility == DisplayOfferTPImpl.NEFE
					|| eligibility == DisplayOfferTPImpl.NERE
					|| eligibility == DisplayOfferTPImpl.NECO
					|| eligibility == DisplayOfferTPImpl.NERO) {
				eligValue = 1;
			}
		}
		return eligValue;
	}
}
