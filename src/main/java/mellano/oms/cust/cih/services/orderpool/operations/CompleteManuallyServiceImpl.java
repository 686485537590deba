/*
 * Before the base manual-completion logic runs, copies the request's confirmation-checks-approved
 * flag onto the session's current activity, treated as an automatic activity. With no current
 * activity the flag is skipped and the base logic still runs.
 */
package mellano.oms.cust.cih.services.orderpool.operations;

import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cih.services.orderpool.operations.CompleteManuallyService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;

public class CompleteManuallyServiceImpl extends CompleteManuallyService
{
	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{
		//Complete Manually - Confirmation Check button
		AutomaticActivity activityInstance = null;
		activityInstance = (AutomaticActivity) IlSession.getSession().getActivityVal();
		
		if (activityInstance != null)
			//Complete manually with alert check
			activityInstance.setIsConfirmedVal(getOrderPoolOperationsInput().getConfirmationChecksApprovedX9());

		return super.executeImpl();
	}
}
