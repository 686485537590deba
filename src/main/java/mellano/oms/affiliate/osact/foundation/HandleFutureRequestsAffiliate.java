/*
 * Overrides two hooks: the RC suspension limit is never updated in CM, and the FnF update request
 * is always submitted.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.oms.cust.osact.foundation.HandleFutureRequests;

public abstract class HandleFutureRequestsAffiliate extends HandleFutureRequests
{
	@Override
	protected boolean shouldUpdateRCSuspensionLimitInCM(){
		return false;
	}
	
	 @Override
	 protected boolean isUpdateFnFRequestBeSubmitted(){
	    	return true;
	 }
}
