/*
 * Before the base immediate cancellation runs, this code creates a HoldResumePriorityRequest and
 * has it revive the order action and its automatic requests. The base cancel runs only if both
 * steps succeed. Failures push a message onto the session message stack and return errorCN, and
 * any exception becomes the same error result instead of propagating.
 */
package mellano.oms.phd.ocs;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessStatus;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.ocs.CancelOrderAction;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequest;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequestHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CancelOrderActionPHD extends CancelOrderAction
{	
	private static final Log LOG_CN = LogManagerFactory.get().find(CancelOrderActionPHD.class);
	
	protected ErrorCode executeImmediateCancelPO(ProcessObject po, ProcessStatus status, boolean isCancelProduct)
	{
		if(LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter CancelOrderActionPHD::executeImmediateCancelPO");
		}
		ErrorCode retCode = ErrorCode.successCN;
		
		try
		{	
			
			HoldResumePriorityRequest holdResumePriorityRequest = null;
			// The holder is the out-parameter for createObject, and on success its value holds the
			// created request.
			HoldResumePriorityRequestHolder holdResumePriorityRequestHolder = new HoldResumePriorityRequestHolder(holdResumePriorityRequest);
			
		
			// When creation fails, message 456 carries the request class name and the cancel is
			// not attempted.
			if (HoldResumePriorityRequest.createObject(holdResumePriorityRequestHolder) != ErrorCode.successCN)
	                    {
	                        List<String> params = new ArrayList<String>();
	                        params.add(HoldResumePriorityRequest.class.getName());
	                        IlMessage msg = new IlMessage(456,params);
	                        IlSession.getSession().getMESSAGE_STACKVal().push(msg);
	                        retCode = ErrorCode.errorCN;
	                    }
	                               else{
	                            	   holdResumePriorityRequest = holdResumePriorityRequestHolder.value;
	                            	   // The cast assumes the process object is an order action.
	                            	   retCode = holdResumePriorityRequest.reviveOAAndAutoRequests((OmOrderAction)po); 
	                               }
			if (retCode == ErrorCode.successCN)
			{
				retCode = super.executeImmediateCancelPO(po, status, isCancelProduct);
			}
			
			
		}
		catch (Exception e)
		{
			// The exception is wrapped in message 3009, and the exit debug line is still logged
			// afterward.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			retCode = ErrorCode.errorCN;
		}
		if(LOG_CN.canLogDebug())
		{
			LOG_CN.debug("<=== Exit CancelOrderActionPHD::executeImmediateCancelPO");
		}
		return retCode;
	}
}
