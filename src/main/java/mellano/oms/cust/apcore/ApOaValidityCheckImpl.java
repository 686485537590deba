/*
 * Makes order actions with a CA parent relation skip state transitions and leaves every other case
 * to the inherited rule.
 */
package mellano.oms.cust.apcore;

import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.apcore.ApOaValidityCheckPHD;

public class ApOaValidityCheckImpl extends ApOaValidityCheckPHD {

	@Override
	public boolean shouldIgnoreStateTransition(OmOrderAction iCurrnetOA) {
		//
		// Order actions whose parent relation is CA ignore the state transition
		//
		if (null == iCurrnetOA)
		{
			// A null order action never counts as ignoring.
			return false;
		}
		else if (iCurrnetOA.getparentRelation() == OrderActionParentRelationTP.CA)
		{
			return true;
		}
		
		return super.shouldIgnoreStateTransition(iCurrnetOA);
	}

}
