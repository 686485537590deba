/*
 * Adds a second due-date parser to the inherited hold/resume priority request handling and exposes
 * the inherited createObject factory unchanged.
 */
package mellano.oms.cust.services.orderaction;

import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequest;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequestHolder;

import java.util.Date;

public abstract class HoldResumePriorityRequestImpl extends HoldResumePriorityRequest {
    public static ErrorCode createObject(HoldResumePriorityRequestHolder oOcsHoldResumePriorityRequest){
        return HoldResumePriorityRequest.createObject(oOcsHoldResumePriorityRequest);
        
    }
    
	@Override
	protected Date getDueDateReqOA (String strDueDateReqOA) {
		Date dueDateReqOA = super.getDueDateReqOA(strDueDateReqOA);
		
        // When the inherited parser returns null, the string is retried with the layout produced
        // by java.util.Date.toString(), so text made by concatenating a Date is still accepted.
        if (dueDateReqOA == null) {
        	dueDateReqOA = DateTimeImpl.fromCustomTimeByPattern(strDueDateReqOA, "EEE MMM dd HH:mm:ss z yyyy");
        }
		return dueDateReqOA;
	}    
}
